/*
 * Every screen that extends this reads the stored dark_mode value and sets the app-wide night mode
 * before its own creation.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/** Each screen applies the stored dark mode choice before it is built. */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is set before super.onCreate so the activity is built in it; a missing value
        // defaults to "0", which gives day mode.
        applyNightMode(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("dark_mode", "0"));
        super.onCreate(savedInstanceState);
    }

    /** Night mode for "1", day mode for any other value. */
    public static void applyNightMode(String darkMode) {
        AppCompatDelegate.setDefaultNightMode(darkMode.equals("1") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
