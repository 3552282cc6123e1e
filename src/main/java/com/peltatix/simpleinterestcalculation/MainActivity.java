/*
 * Hosts the app's main screen: a toolbar, six calculator pages swiped through a ViewPager with
 * matching tabs, and a banner ad. onCreate builds the pager adapter, adding each fragment with a
 * title. It attaches the adapter to the pager and links the tabs, then initializes the mobile ads
 * SDK and loads an ad into the banner view. The options menu opens external web pages or a share
 * chooser through intents.
 */
package com.peltatix.simpleinterestcalculation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    private AdView mAdView;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewPager_id);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_id);
        // Pages appear in the order the fragments are added below, so the tab order follows these
        // calls.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new InterestFragment(), "Simple Interest");
        pagerAdapter.addFragment(new CompoundInterestFragment(), "Compound Interest");
        pagerAdapter.addFragment(new ContinuousInterestFragment(), "Compounded Continuously");
        pagerAdapter.addFragment(new LoanFragment(), "Loan Calculator");
        pagerAdapter.addFragment(new GstCalculatorFragment(), "GST Calculator");
        pagerAdapter.addFragment(new AgeCalculatorFragment(), "Age Calculator");
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page and keeps the selected tab and the
        // visible page in step.
        tabLayout.setupWithViewPager(viewPager);

        // The SDK is initialized before the ad request is built and loaded into the banner view
        // declared in the layout.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;

        // Each recognized menu id launches one intent, an unrecognized id starts nothing, and
        // every path returns the superclass result.
        if (id == R.id.privacypolicy) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/sicalc-app-privacy-policy"));
            startActivity(intent);
        } else if (id == R.id.shareapp) {
            // ACTION_SEND with type text/plain carries the share message. It is wrapped in a
            // chooser so the user picks the receiving app each time.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Simple Interest, Compound Interest, EMI, Age Calculator  App - Click on this link to install https://play.google.com/store/apps/details?id=com.peltatix.simpleinterestcalculation");
            intent = Intent.createChooser(intent, "Share Via");
            startActivity(intent);
        } else if (id == R.id.visitwebsite) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.peltatix.simpleinterestcalculation"));
            startActivity(intent);
        } else if (id == R.id.terms) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/sicalc-app-terms-and-conditions"));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
