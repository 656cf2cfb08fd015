/*
 * Shows the about screen. It loads a banner ad, fills the about text view with a message that
 * carries the version numbers, makes links in the second text view tappable, and hands the OK
 * button to AboutBackListener.
 */
package com.nordavia.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity
{
    /**
     * Formatted into the about text as major.minor, so 2 and 1 give the version text v2.1.
     */
    private final int versionMajor = 2;
    private final int versionMinor = 1;
    private final int defaultValue = 0;
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.about);
        final AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        final TextView aboutView = (TextView)this.findViewById(R.id.textViewAbout);
        // The text views are looked up with null checks, so a layout without them still opens.
        if (aboutView != null) {
            aboutView.setText(String.format("Shapes v%d.%d\nIf you liked the app, please rate it :)\n You could also support us by clicking on the banners! That way we will be able to buy ourselves beer, much needed for the developing purposes :) !\n(Developed by Jordan Hale)", versionMajor, versionMinor));
        }
        final TextView linkView = (TextView)this.findViewById(R.id.textViewAboutLink);
        if (linkView != null) {
            // LinkMovementMethod lets taps on links in this text be followed instead of only
            // displayed.
            linkView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        ((Button)this.findViewById(R.id.buttonOK)).setOnClickListener(new AboutBackListener(this));
    }
}
