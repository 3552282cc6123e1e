/*
 * Checks MainActivity's setup and its toolbar menu under Robolectric: six tabs titled in order, a
 * visible first calculator, and the intent each menu item starts. Every test builds a fresh
 * activity and idles the main looper, so the pager's fragments have views. Started intents are
 * read back from the shadow activity in start order, so each menu action is checked straight after
 * it is performed.
 */
package com.peltatix.simpleinterestcalculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This store listing address is used both as the visit-website target and at the end of the
     * share text.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.peltatix.simpleinterestcalculation";

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithSixTabsAndShowsTheFirstCalculator() {
        String[] titles = {"Simple Interest", "Compound Interest", "Compounded Continuously",
                "Loan Calculator", "GST Calculator", "Age Calculator"};
        TabLayout tabs = activity.findViewById(R.id.tabLayout_id);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.viewPager_id);
        // getItem returns the fragment the adapter already holds, so its view is the one on
        // screen; the cast requires the first page to be an InterestFragment.
        InterestFragment first = (InterestFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(first.getView().findViewById(R.id.buttonCalculate).isShown());
    }

    @Test
    public void menuItemsStartTheirIntents() {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar_id)).getMenu();
        assertViews(menu, R.id.privacypolicy, "https://app-vendor.example/sicalc-app-privacy-policy");
        assertViews(menu, R.id.terms, "https://app-vendor.example/sicalc-app-terms-and-conditions");
        assertViews(menu, R.id.visitwebsite, STORE);

        menu.performIdentifierAction(R.id.shareapp, 0);
        // Sharing goes through a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Simple Interest, Compound Interest, EMI, Age Calculator  App - Click on this link to install "
                + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent this
     * action started; if the action starts nothing, it returns null and the next line fails.
     */
    private void assertViews(Menu menu, int id, String address) {
        menu.performIdentifierAction(id, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }
}
