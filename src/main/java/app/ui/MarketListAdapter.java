/*
 * Binds one row per market from six parallel string lists that share a position index: name,
 * result, open and close times and a live status. For each row, bindStatus decides running or
 * closed from the two flags. It wires the play area to a matching click listener and, for a
 * running market, starts a countdown to today's close time. onBindViewHolder then overrides the
 * status text for holidays. The chart and game-time areas get their own listeners built with the
 * adapter and position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import swami.samarth.online.matka.R;

public final class MarketListAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * All six lists must be at least as long as results, since getItemCount uses its size and
     * every bind indexes each list with the same position.
     */
    public ArrayList<String> gameNames = new ArrayList<>();
    public ArrayList<String> results = new ArrayList<>();
    public ArrayList<String> closeFlags = new ArrayList<>();
    public ArrayList<String> openTimes = new ArrayList<>();
    public ArrayList<String> closeTimes = new ArrayList<>();
    public ArrayList<String> openFlags = new ArrayList<>();

    /**
     * The caller's list references are kept, not copied, so later changes by the caller appear on
     * the next bind.
     */
    public MarketListAdapter(AppCompatActivity context, ArrayList gameNames, ArrayList results, ArrayList closeFlags, ArrayList openTimes, ArrayList closeTimes, ArrayList openFlags) {
        this.context = context;
        this.gameNames = gameNames;
        this.results = results;
        this.closeFlags = closeFlags;
        this.openTimes = openTimes;
        this.closeTimes = closeTimes;
        this.openFlags = openFlags;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return results.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        MarketListAdapter.ResultViewHolder resultViewHolder = (MarketListAdapter.ResultViewHolder) holder;
        resultViewHolder.nameText.setText(gameNames.get(i));
        resultViewHolder.resultText.setText(results.get(i));
        resultViewHolder.openTimeText.setText(openTimes.get(i));
        resultViewHolder.closeTimeText.setText(closeTimes.get(i));
        ChartClickListener chartClickListener = new ChartClickListener(this, i);
        resultViewHolder.chartLayout.setOnClickListener(chartClickListener);

        TextView status = resultViewHolder.statusText;
        String opentime = openTimes.get(i);
        Context context1 = context;
        ImageView playimage = resultViewHolder.playImage;
        ImageView closeimage = resultViewHolder.closeImage;
        final LinearLayout lock = resultViewHolder.playLayout;
        // bindStatus returns the status view it was given, so the holiday check below edits that
        // same view.
        TextView status1 = bindStatus(context1, openFlags, closeFlags, playimage, closeimage, status, lock, resultViewHolder.timerView, i);

        // This runs after bindStatus so the holiday text and red colour override its status. The
        // click target and timer it set are left as they are.
        if (opentime.equals("HOLIDAY")) {
            status1.setText("Closed due Holiday");
            status1.setTextColor(context1.getResources().getColor(R.color.md_red_600));
        }

        // Set after the holiday check, so holiday rows also get the game-time listener.
        GameTimeClickListener gameTimeClickListener = new GameTimeClickListener(this, i);
        resultViewHolder.gameTimeLayout.setOnClickListener(gameTimeClickListener);
    }

    private TextView bindStatus(Context context, ArrayList<String> isOpenArray, ArrayList<String> isCloseArray, ImageView playimage, ImageView closeimage, TextView status, LinearLayout lock, CountdownView timer, int position) {
        final Context context1 = context;
        // stops and clears a recycled row's count
        timer.start(0);
        timer.setText("");
        // A market runs if either flag is exactly "1"; any other value, including empty, counts as
        // closed. For example, open "0" with close "1" still shows running.
        if (isOpenArray.get(position).equals("1") || isCloseArray.get(position).equals("1")) {
            status.setText("Running for today");
            playimage.setVisibility(View.VISIBLE);
            closeimage.setVisibility(View.GONE);
            status.setTextColor(context1.getResources().getColor(R.color.md_black_1000));
            status.setTextColor(context1.getResources().getColor(R.color.md_green_800));
            lock.setOnClickListener(new PlayGameClickListener(this, position));
            // The device's current time; both formatting here and parsing below use the default
            // time zone, so the target is today's close in local time.
            Date time = Calendar.getInstance().getTime();
            // A close time of "09:30 PM" gives today's date as dd/MM/yyyy, a space and "09:30 PM",
            // the shape the hh:mm aa pattern below parses.
            String closeDateTime = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(time) + " " + closeTimes.get(position);
            System.out.println(gameNames.get(position));
            System.out.println(closeDateTime);
            // closeTimes holds English AM/PM markers, whatever the device's locale.
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
            // If the close time text doesn't fit the pattern, parse throws, the countdown stays
            // cleared with no tick listener, and the row still reads running.
            try {
                // counts down to today's close time
                timer.start(format.parse(closeDateTime).getTime() - System.currentTimeMillis());
                CountdownListener countdownListener = new CountdownListener();
                timer.interval = 1L;
                timer.tickListener = countdownListener;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            status.setText("Betting is Closed");
            playimage.setVisibility(View.GONE);
            closeimage.setVisibility(View.VISIBLE);
            status.setText("Closed for today");
            status.setTextColor(context1.getResources().getColor(R.color.md_white_1000));
            status.setTextColor(context1.getResources().getColor(R.color.md_red_600));
            // Closed rows send play taps to the closed-market listener instead of a game screen.
            lock.setOnClickListener(new MarketClosedClickListener(this, position));
        }
        return status;
    }

    /**
     * Looks up the row views once, so each bind only sets text, visibility and listeners.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout chartLayout;
        public final LinearLayout gameTimeLayout;

        public final ImageView playImage;
        public final ImageView closeImage;
        public final LinearLayout playLayout;

        public final TextView openTimeText;
        public final TextView closeTimeText;

        public final TextView nameText;
        public final TextView resultText;
        public final TextView statusText;
        public final CountdownView timerView;

       public ResultViewHolder(View rootView) {
           super(rootView);
           LinearLayout layout = rootView.findViewById(R.id.layout);
           nameText = rootView.findViewById(R.id.name);
          playImage= rootView.findViewById(R.id.play_image);
          closeImage= rootView.findViewById(R.id.close_image);
            resultText = rootView.findViewById(R.id.result);
            openTimeText = rootView.findViewById(R.id.open_time);
            closeTimeText = rootView.findViewById(R.id.close_time);
          playLayout= rootView.findViewById(R.id.play_game);
          gameTimeLayout= rootView.findViewById(R.id.game_time);
          statusText= rootView.findViewById(R.id.status);
          timerView= rootView.findViewById(R.id.timer);
            chartLayout = rootView.findViewById(R.id.chart);
        }
    }
}
