/*
 * Builds a loan form with the same fields and unit spinner as the simple interest screen, but
 * computes the fixed monthly payment of an amortized loan. Each click hides the keyboard and turns
 * the duration into a count of monthly payments. It also turns the annual percentage rate into a
 * monthly fraction. Only the compound view receives the rounded payment. Input that does not parse
 * shows a toast and leaves the view unchanged.
 */
package com.peltatix.simpleinterestcalculation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class LoanFragment extends Fragment {
    View rootView;
    private EditText amountInput,interestInput,durationInput;
    private TextView resultTextView,compoundView,resultView;
    private Button calculateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view; the lookups below search this tree.
        rootView = inflater.inflate(R.layout.item_loan, container, false);
        resultView = (TextView) rootView.findViewById(R.id.tvResult);
        final Spinner durationUnitSpinner = (Spinner)rootView.findViewById(R.id.spinnerInterest);
        // The click handler matches the selected label's text against Year(s) and Month(s), so
        // those exact strings in the names array decide the branch; another label does nothing.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.names));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationUnitSpinner.setAdapter(spinnerArrayAdapter);
        resultTextView = (TextView) rootView.findViewById(R.id.tvResult);
        compoundView = (TextView) rootView.findViewById(R.id.tvCompound);
        amountInput = (EditText) rootView.findViewById(R.id.etAmount);
        durationInput = (EditText) rootView.findViewById(R.id.etDuration);
        interestInput = (EditText) rootView.findViewById(R.id.etInterest);
        calculateButton = (Button) rootView.findViewById(R.id.buttonCalculate);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hiding the keyboard first closes it even when parsing then fails.
                InputMethodManager imm = (InputMethodManager)getActivity()
                        .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                if(durationUnitSpinner.getSelectedItem().toString().equals("Year(s)")){
                    try {
                        double loanDouble = Double.parseDouble(amountInput.getText().toString());
                        double durationInYear = Double.parseDouble(durationInput.getText().toString());
                        // Years become the payment count n: 2 years gives 24, and a fractional
                        // entry such as 1.5 gives 18.
                        double month = durationInYear*12;
                        double interest = Double.parseDouble(interestInput.getText().toString());
                        // Dividing by 1200 divides by 100 for the percentage and by 12 for months,
                        // so 6% a year becomes 0.005 per month.
                        double interestDevidePercentDevideYear =  interest/ 1200;
                        // (1 + r)^n is computed once and used twice in the payment formula below,
                        // in the numerator and in the denominator.
                        double interestPow = Math.pow(1 + interestDevidePercentDevideYear, month);
                        // Monthly payment of an amortized loan, r*P*(1+r)^n / ((1+r)^n - 1), or P/n
                        // at 0%, scaled by 100 and rounded so the shown value keeps at most two
                        // decimals. Example: 1000 at 12% for 1 year gives r = 0.01, n = 12,
                        // pow ≈ 1.1268 and 88.85.
                        long totalLong =  Math.round((interestDevidePercentDevideYear == 0 ? loanDouble/month : (interestDevidePercentDevideYear*loanDouble*interestPow)/(interestPow-1))*100);
                        // The rounded cent count is turned back into a double so the division by
                        // 100 keeps the decimals.
                        double doubles = totalLong;
                        double doublesResult = doubles/100;
                        compoundView.setText(Double.toString(doublesResult));
                    } catch (NumberFormatException e) {
                        // An empty or non-numeric field makes parseDouble throw, and this toast
                        // replaces the result.
                        Toast.makeText(getContext(),
                                "Please enter all data!",
                                Toast.LENGTH_SHORT).show();
                    }
                }else if(durationUnitSpinner.getSelectedItem().toString().equals("Month(s)")){
                    try {
                        double loanDouble = Double.parseDouble(amountInput.getText().toString());
                        // Here the entry is already the payment count n and is used as the
                        // exponent directly. Example: 1200 at 0% over 12 months takes the
                        // zero-rate branch, 1200 / 12 = 100.0.
                        double durationInMonth = Double.parseDouble(durationInput.getText().toString());
                        double interest = Double.parseDouble(interestInput.getText().toString());
                        double interestDevidePercentDevideYear  = interest / 1200;
                        double interestPow = Math.pow(1 + interestDevidePercentDevideYear, durationInMonth);
                        // Same payment formula and two-decimal rounding as the year branch, with
                        // the entered months as n.
                        long totalLong =  Math.round((interestDevidePercentDevideYear == 0 ? loanDouble/durationInMonth : (interestDevidePercentDevideYear*loanDouble*interestPow)/(interestPow-1))*100);
                        double doubles = totalLong;
                        double doublesResult = doubles/100;
                        compoundView.setText(Double.toString(doublesResult));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(),
                                "Please enter all data!",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        return rootView;
    }
}
