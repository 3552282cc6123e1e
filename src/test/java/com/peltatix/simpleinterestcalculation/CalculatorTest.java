/*
 * Drives each of MainActivity's six calculator tabs through its own views under Robolectric: type
 * inputs, press a button, read the result fields and the latest toast. Each test gets a fresh
 * activity from start, then open switches the pager to a tab and keeps that tab's root view in
 * page, which all the other helpers act on. So open must run before type, text, click, calculate
 * or age, and after it every helper reaches only the tab opened last.
 */
package com.peltatix.simpleinterestcalculation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Each calculator tab as MainActivity joins it, driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * Positions in the duration-unit spinner. The compounding test also uses them as row indexes
     * into its expected and durations arrays.
     */
    private static final int YEARS = 0, MONTHS = 1;

    private ViewPager pager;
    private View page;

    @Before
    public void start() {
        pager = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.viewPager_id);
    }

    private void open(int tab) {
        pager.setCurrentItem(tab, false);
        // Idling the main looper runs the pending fragment work, so the getView call below returns
        // the tab's built view and not null.
        shadowOf(Looper.getMainLooper()).idle();
        page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private void type(int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Clearing toasts before each click means getTextOfLatestToast reports only what this
        // click showed, never a message left over from an earlier click.
        ShadowToast.reset();
        page.findViewById(id).performClick();
    }

    /** Types amount, rate and duration, picks the duration unit and presses Calculate. */
    private void calculate(String amount, String rate, String duration, int unit) {
        type(R.id.etAmount, amount);
        type(R.id.etInterest, rate);
        type(R.id.etDuration, duration);
        ((Spinner) page.findViewById(R.id.spinnerInterest)).setSelection(unit);
        click(R.id.buttonCalculate);
    }

    private void assertResults(String interest, String total) {
        assertEquals(interest, text(R.id.tvCompound));
        assertEquals(total, text(R.id.tvResult));
    }

    private void age(String birthYear, String birthMonth, String birthDay, String year, String month, String day) {
        type(R.id.etBirhdayYear, birthYear);
        type(R.id.etBirhdayMonth, birthMonth);
        type(R.id.etBirhdayDay, birthDay);
        type(R.id.etAgeYear, year);
        type(R.id.etAgeMonth, month);
        type(R.id.etAgeDay, day);
        click(R.id.buttonCalculate);
    }

    private void assertAge(String years, String months, String days) {
        assertEquals(years, text(R.id.etYear));
        assertEquals(months, text(R.id.etMonth));
        assertEquals(days, text(R.id.tvResult));
    }

    @Test
    public void simpleInterest() {
        open(0);
        // 1000 × 5% × 2 years = 100 interest, and 1000 + 100 = 1100 total.
        calculate("1000", "5", "2", YEARS);
        assertResults("100.0", "1100.0");
    }

    @Test
    public void compoundInterest() {
        open(1);
        // 1000 × 1.10² = 1210, so the interest is 210 with the frequency spinner left at position
        // 0.
        calculate("1000", "10", "2", YEARS);
        assertResults("210.0", "1210.0");
    }

    @Test
    public void continuousInterest() {
        open(2);
        // 1000 × e^(0.05 × 2) = 1000 × e^0.1 ≈ 1105.17.
        calculate("1000", "5", "2", YEARS);
        assertEquals("1105.17", text(R.id.tvResult));
    }

    @Test
    public void loanInstalment() {
        open(3);
        // The monthly rate is 1% over 12 payments: 1000 × 0.01 × 1.01¹² / (1.01¹² − 1) ≈ 88.85.
        calculate("1000", "12", "1", YEARS);
        assertEquals("88.85", text(R.id.tvCompound));
    }

    @Test
    public void gst() {
        open(4);
        type(R.id.etAmount, "1000");
        type(R.id.etInterest, "18");
        click(R.id.buttonCalculate);
        // 18% of 1000 is 180, and the expected breakdown splits it into two equal halves of 9%,
        // each 90.
        assertResults("180.0", "1180.0");
        assertEquals("1000.0", text(R.id.etNetAmt));
        assertEquals("(SGST: 9.0% = 90.0) (CGST: 9.0% = 90.0)", text(R.id.tvsgst));
    }

    @Test
    public void age() {
        open(5);
        // 2024-05-20 minus 1990-03-10 needs no borrowing: 34 years, 2 months, 10 days.
        age("1990", "3", "10", "2024", "5", "20");
        assertAge("34 Year", "2 Month", "10 Days");
    }

    @Test
    public void monthsAreTakenAsTwelfthsOfAYear() {
        open(0);
        // Six months is half a year: 1000 × 5% × 0.5 = 25. Below, 1000 × e^(0.06 × 0.5) ≈ 1030.45,
        // and 12 months gives the same instalment as 1 year.
        calculate("1000", "5", "6", MONTHS);
        assertResults("25.0", "1025.0");
        open(2);
        calculate("1000", "6", "6", MONTHS);
        assertEquals("1030.45", text(R.id.tvResult));
        open(3);
        calculate("1000", "12", "12", MONTHS);
        assertEquals("88.85", text(R.id.tvCompound));
    }

    @Test
    public void compoundingFollowsTheFrequencyInBothUnits() {
        // One row per duration unit and one column per frequency spinner position. For 2 years at
        // 10%: 1.10², 1.05⁴, 1.025⁸ and (1 + 0.1/12)²⁴ give 210, 215.51, 218.4 and 220.39. The
        // last column, 200, equals simple interest 1000 × 0.10 × 2. For 6 months the same
        // positions give 1.10^0.5 → 48.81, 1.05 → 50, 1.025² → 50.63, and a flat 50 at the end.
        String[][][] expected = {
                {{"210.0", "1210.0"}, {"215.51", "1215.51"}, {"218.4", "1218.4"}, {"220.39", "1220.39"}, {"200.0", "1200.0"}},
                {{"48.81", "1048.81"}, {"50.0", "1050.0"}, {"50.63", "1050.63"}, {"51.05", "1051.05"}, {"50.0", "1050.0"}}};
        String[] durations = {"2", "6"};
        open(1);
        Spinner frequency = page.findViewById(R.id.spinnerDuration);
        for (int unit = YEARS; unit <= MONTHS; unit++) {
            for (int i = 0; i < 5; i++) {
                // calculate sets only the unit spinner, so the frequency must be chosen here,
                // before it runs.
                frequency.setSelection(i);
                calculate("1000", "10", durations[unit], unit);
                assertResults(expected[unit][i][0], expected[unit][i][1]);
            }
        }
    }

    @Test
    public void gstReverseTakesTheTaxOutOfTheGross() {
        open(4);
        // The reverse button treats 1180 as gross: 1180 / 1.18 = 1000 net, leaving 180 tax.
        type(R.id.etAmount, "1180");
        type(R.id.etInterest, "18");
        click(R.id.buttonCalculate1);
        assertResults("180.0", "1180.0");
        assertEquals("1000.0", text(R.id.etNetAmt));
    }

    @Test
    public void ageBorrowsMonthsAndYearsAndChecksDayAndMonth() {
        open(5);
        Calendar today = Calendar.getInstance();
        // The "today" fields come prefilled with the current date, with the month shown 1-based.
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(R.id.etAgeYear));
        assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), text(R.id.etAgeMonth));
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(R.id.etAgeDay));

        // A day below the birth day borrows a month: 10 + 31 − 20 = 21 days, using July's length,
        // and 8 − 1 − 3 = 4 months. Later, March borrows February: 29 days in 2024 gives 19, and
        // 28 in 2023 gives 18.
        age("1990", "3", "20", "2024", "8", "10");
        assertAge("34 Year", "4 Month", "21 Days");
        // A month below the birth month borrows a year: 33 years and 5 + 12 − 8 = 9 months.
        age("1990", "8", "10", "2024", "5", "20");
        assertAge("33 Year", "9 Month", "10 Days");
        age("1990", "5", "10", "2024", "5", "20");
        assertAge("34 Year", "0 Month", "10 Days");
        age("1990", "5", "10", "2024", "5", "10");
        assertAge("34 Year", "0 Month", "0 Days");
        age("1990", "8", "10", "2024", "5", "10");
        assertAge("33 Year", "9 Month", "0 Days");
        age("1990", "1", "20", "2024", "3", "10");
        assertAge("34 Year", "1 Month", "19 Days");
        age("1990", "5", "20", "2023", "3", "10");
        assertAge("32 Year", "9 Month", "18 Days");
        // When the birth day is beyond the borrowed February's length, the expected count is just
        // the end date's day, 15.
        age("1990", "1", "30", "2023", "3", "15");
        assertAge("33 Year", "1 Month", "15 Days");
        age("1990", "8", "20", "2024", "8", "10");
        assertAge("33 Year", "11 Month", "21 Days");

        // Month 13 is rejected with a toast, and every field keeps the previous result.
        age("1990", "13", "10", "2024", "5", "20");
        assertEquals("Please enter DD and MM value!", ShadowToast.getTextOfLatestToast());
        assertAge("33 Year", "11 Month", "21 Days");
    }

    @Test
    public void anEmptyFieldShowsAToastAndKeepsTheResults() {
        open(0);
        calculate("1000", "5", "2", YEARS);
        // An empty amount shows a toast and leaves the earlier 100 and 1100 on screen.
        calculate("", "5", "2", YEARS);
        assertEquals("Please enter all data!", ShadowToast.getTextOfLatestToast());
        assertResults("100.0", "1100.0");
        // Pairs of tab index and button id; the GST tab appears twice because it has both a
        // forward and a reverse button.
        int[][] buttons = {{1, R.id.buttonCalculate}, {2, R.id.buttonCalculate}, {3, R.id.buttonCalculate},
                {4, R.id.buttonCalculate}, {4, R.id.buttonCalculate1}, {5, R.id.buttonCalculate}};
        for (int[] button : buttons) {
            open(button[0]);
            click(button[1]);
            assertEquals("Please enter all data!", ShadowToast.getTextOfLatestToast());
        }
    }
}
