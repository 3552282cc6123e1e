/*
 * Computes an age as years, months and days between a birth date and an "age at" date, each typed
 * into three fields, with the "age at" date prefilled with today's date. onCreateView inflates the
 * layout, binds the views, fills in the "age at" fields and installs a click handler that does all
 * of the calculation. On each click the handler hides the keyboard and parses the six fields as
 * longs. It then picks a subtraction branch by comparing the "age at" month and day with the birth
 * ones, borrowing a year, a month or both. It writes the three parts to the result views, or shows
 * a toast when parsing or the range check fails.
 */
package com.peltatix.simpleinterestcalculation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.TimeZone;

public class AgeCalculatorFragment extends Fragment {
    View rootView;
    private TextView resultView, daysView, compoundView;
	private EditText birthYearInput, birthMonthInput, birthDayInput,
    ageYearInput, ageMonthInput, ageDayInput, durationInput, interestInput,
    yearsResult, monthsResult;
    private Button calculateButton;



    final Calendar calendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.item_age, viewGroup, false);
        resultView = (TextView) rootView.findViewById(R.id.tvResult);
        // daysView is bound to the tvResult view, so the day count appears there.
        daysView = (TextView) rootView.findViewById(R.id.tvResult);
        compoundView = (TextView) rootView.findViewById(R.id.tvCompound);
        birthYearInput = (EditText) rootView.findViewById(R.id.etBirhdayYear);
        birthMonthInput = (EditText) rootView.findViewById(R.id.etBirhdayMonth);
        birthDayInput = (EditText) rootView.findViewById(R.id.etBirhdayDay);
        ageYearInput = (EditText) rootView.findViewById(R.id.etAgeYear);
        ageMonthInput = (EditText) rootView.findViewById(R.id.etAgeMonth);
        ageDayInput = (EditText) rootView.findViewById(R.id.etAgeDay);
        durationInput = (EditText) rootView.findViewById(R.id.etDuration);
        interestInput = (EditText) rootView.findViewById(R.id.etInterest);
        // These two EditText fields act as outputs: the click handler writes the year and month
        // counts into them.
        yearsResult = (EditText) rootView.findViewById(R.id.etYear);
        monthsResult = (EditText) rootView.findViewById(R.id.etMonth);
        calculateButton = (Button) rootView.findViewById(R.id.buttonCalculate);

        // Prefill the "age at" date with today's date
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so one is added to show January as 1.
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String date = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        ageYearInput.setText(year);
        ageMonthInput.setText(month);
        ageDayInput.setText(date);


        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hide keyboard onClick
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        getActivity().INPUT_METHOD_SERVICE);
                // Uses the clicked button's window token, so the keyboard closes before any result
                // or toast appears.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An empty or non-numeric field makes Long.parseLong throw NumberFormatException,
                // which is caught below; no result is written for that click.
                try {
                    long byo = Long.parseLong(birthYearInput.getText()
                            .toString());
                    long bym = Long.parseLong(birthMonthInput
                            .getText().toString());
                    long byd = Long.parseLong(birthDayInput.getText()
                            .toString());
                    long ayo = Long.parseLong(ageYearInput.getText().toString());
                    long aym = Long.parseLong(ageMonthInput.getText()
                            .toString());
                    long ayd = Long.parseLong(ageDayInput.getText().toString());

                    // Case 1: neither the month nor the day is earlier than the birth ones, so
                    // plain subtraction works. Birth 1990-03-10 with age at 2024-05-20 gives 34
                    // Year, 2 Month, 10 Days.
                    if (aym >= bym && ayd >= byd) {

                        long finalY = ayo - byo;
                        long finalM = aym - bym;
                        long finalD = ayd - byd;

                        // The range check runs after the arithmetic and only bounds the upper
                        // side: a day above 31 or a month above 12 in either date shows a toast
                        // instead of results, while zero or negative values pass.
                        if (byd < 32 && ayd < 32 && aym < 13 && bym < 13) {
                            yearsResult.setText(finalY + " Year");
                            monthsResult.setText(finalM
                                    + " Month");
                            daysView.setText(finalD + " Days");
                        } else {
                            Toast.makeText(getContext(), "Please enter DD and MM value!",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else if (aym > bym && ayd <= byd) {
                        // Here the "age at" month is later but its day is earlier (equal days are
                        // taken by the first branch), so one month is borrowed into the days.
                        // Birth 1990-03-20 with age at 2024-05-10 gives 34 Year, 5-3-1=1 Month,
                        // and 10-20+30=20 Days.
                        long finalY = ayo - byo;
                        long finalM = aym - bym - 1;
                        // The borrowed length is that of the month before aym: 31 for months 1, 2,
                        // 4, 6, 8, 9 and 11. Month 3 gets 29 or 28, depending on whether ayo is a
                        // Gregorian leap year, and every other month gets 30. Math.max raises it
                        // to byd when the birth day is larger, so the day count is at least ayd.
                        long finalD = ayd - byd + Math.max(byd, aym == 1 || aym == 2 || aym == 4
                                || aym == 6 || aym == 8 || aym == 9 || aym == 11 ? 31
                                : aym == 3 ? (ayo % 4 == 0 && (ayo % 100 != 0 || ayo % 400 == 0) ? 29 : 28) : 30);
                        if (byd < 32 && ayd < 32 && aym < 13 && bym < 13) {
                            yearsResult.setText(finalY + " Year");
                            monthsResult.setText(finalM
                                    + " Month");
                            daysView.setText(finalD + " Days");
                        } else {
                            Toast.makeText(getContext(), "Please enter DD and MM value!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (aym <= bym && ayd >= byd) {
                        // Reached only when the "age at" month is earlier (equal months with a
                        // later or equal day go to the first branch), so one year is borrowed as
                        // twelve months. Birth 1990-08-05 with age at 2024-03-15 gives 33 Year, 7
                        // Month, 10 Days.
                        long finalY = ayo - byo - 1;
                        long finalM = aym - bym + 12;
                        long finalD = ayd - byd;
                        if (byd < 32 && ayd < 32 && aym < 13 && bym < 13) {
                            yearsResult.setText(finalY + " Year");
                            monthsResult.setText(finalM
                                    + " Month");
                            daysView.setText(finalD + " Days");
                        } else {
                            Toast.makeText(getContext(), "Please enter DD and MM value!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if ((aym > bym || ayd > byd)) {
                        Toast.makeText(getContext(), "Month Problm", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // The month is not later and the day is earlier, so a year and a month are
                        // both borrowed. That gives the -1 and the +11, which is twelve months
                        // less the one lent to the days. Birth 1990-05-31 with age at 2024-03-10
                        // gives 33 Year, 3-5+11=9 Month, and 10-31+max(31,29)=10 Days.
                        long finalY = ayo - byo - 1;
                        long finalM = aym - bym + 11;
                        long finalD = ayd - byd + Math.max(byd, aym == 1 || aym == 2 || aym == 4
                                || aym == 6 || aym == 8 || aym == 9 || aym == 11 ? 31
                                : aym == 3 ? (ayo % 4 == 0 && (ayo % 100 != 0 || ayo % 400 == 0) ? 29 : 28) : 30);
                        if (byd < 32 && ayd < 32 && aym < 13 && bym < 13) {
                            yearsResult.setText(finalY + " Year");
                            monthsResult.setText(finalM
                                    + " Month");
                            daysView.setText(finalD + " Days");
                        } else {
                            Toast.makeText(getContext(), "Please enter DD and MM value!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter all data!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }
}
