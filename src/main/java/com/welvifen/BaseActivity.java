package com.welvifen;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * BaseActivity with edge-to-edge support.
 * 
 * Default status bar color: #151D38 (dark blue)
 * 
 * To customize status bar color in a specific activity, override:
 *   protected int getStatusBarColor() { return Color.parseColor("#YOUR_COLOR"); }
 */
public class BaseActivity extends AppCompatActivity {

    // Default status bar color
    private static final String DEFAULT_STATUS_BAR_COLOR = "#151D38";

    /**
     * The system bars are configured after super.onCreate and before any subclass calls
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSystemBars();
    }

    /**
     * Both setContentView overloads reattach the inset listener, because it is bound to the
     * content view that exists at that moment.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyGlobalInsets();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyGlobalInsets();
    }

    /**
     * Override this in a subclass to use a different status bar color.
     * Default: #151D38 (dark blue)
     */
    protected int getStatusBarColor() {
        return Color.parseColor(DEFAULT_STATUS_BAR_COLOR);
    }

    /**
     * Override this in a subclass to control whether the status bar (and from
     * Android 15 the navigation bar) uses light appearance. Default: false.
     */
    protected boolean useLightStatusBarIcons() {
        return false;
    }

    /**
     * Configures the system bars for edge-to-edge:
     * - Sets the content to draw behind system bars
     * - Sets the status bar color on devices before Android 15
     */
    private void setupSystemBars() {
        Window window = getWindow();

        // Enable edge-to-edge: content draws behind status bar
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Clear translucent flags that might interfere
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Add flag to let us control status bar background color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int statusBarColor = getStatusBarColor();

        // Set colors for pre-Android 15 devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(Color.WHITE);
        }

        // Configure appearance
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(useLightStatusBarIcons());
            // The navigation bar is white before Android 15, so it takes dark icons there; later
            // it follows the status bar's flag.
            windowInsetsController.setAppearanceLightNavigationBars(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || useLightStatusBarIcons());
        }
    }

    /**
     * Applies window insets to the root content view for edge-to-edge.
     * Handles status bar insets only.
     */
    private void applyGlobalInsets() {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // Pads only the top and sides by the status bar inset. Navigation bar insets are left
            // for each layout to handle.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());

                // Apply status bar padding only
                view.setPadding(
                        insets.left,
                        insets.top,
                        insets.right,
                        0  // No bottom padding at root level
                );

                // The insets are returned unconsumed so that child views still receive them.
                return windowInsets;
            });
        }

        // Set the window background to match status bar color for smooth edge-to-edge
        getWindow().getDecorView().setBackgroundColor(getStatusBarColor());
    }

    /**
     * Updates the status bar color dynamically during runtime.
     */
    protected void updateStatusBarColor(int color) {
        // Changes both the legacy bar colour and the decor background, so the bar colour stays
        // correct on every API level.
        Window window = getWindow();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setStatusBarColor(color);
        }

        // Update the window background
        window.getDecorView().setBackgroundColor(color);
    }

    /**
     * No-op, kept for compatibility.
     *
     * @deprecated Layouts handle their own padding.
     */
    @Deprecated
    protected void applySystemBarPadding(View view) {
    }

    /**
     * Legacy method - no-op, kept for compatibility.
     * @deprecated Status bar handling is done in setupSystemBars()
     */
    @Deprecated
    protected void setupStatusBarPadding(View topBar) {
    }
}
