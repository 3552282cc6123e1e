/*
 * Builds a simple interest form with amount, rate and duration fields, a unit spinner filled from
 * a string array, and a calculate button. Each click hides the keyboard, reads the three fields,
 * and turns months into years if the spinner says so. It then writes the interest and the amount
 * plus interest, each rounded to two decimals, into two text views. A field that does not parse as
 * a number shows a short toast instead and leaves both views as they were.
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

public class InterestFragment extends Fragment {
    View rootView;
    private EditText amountInput,interestInput,durationInput;
    private TextView resultTextView,compoundView,resultView;
    private Button calculateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is inflated without attaching to the container, because the fragment manager
        // adds the returned view itself; every lookup below searches this tree.
        rootView = inflater.inflate(R.layout.item_si, container, false);
        resultView = (TextView) rootView.findViewById(R.id.tvResult);
        final Spinner durationUnitSpinner = (Spinner)rootView.findViewById(R.id.spinnerInterest);
        // Spinner labels come from the names array, and the click handler matches the selected
        // label's text against Year(s) and Month(s), so the branch taken depends on these exact
        // strings; any other label updates nothing.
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

                // The keyboard is hidden before any parsing, so it closes on every click,
                // including clicks that end in the error toast.
                InputMethodManager imm = (InputMethodManager)getActivity()
                        .getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Years are used as entered: interest = rate × amount × years / 100. Example:
                    // 1000 at 5% for 2 years gives 10000 / 100 = 100 and a total of 1100.
                    if(durationUnitSpinner.getSelectedItem().toString().equals("Year(s)")){
                        // An empty or non-numeric field makes parseDouble throw
                        // NumberFormatException, which the catch turns into a toast before either
                        // view is written.
                        try {
                            double loanDouble = Double.parseDouble(amountInput.getText().toString());
                            double durationInYear = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());
                            double interestInDouble = interest * loanDouble * durationInYear;
                            double interestResult = interestInDouble/100;
                            double total = loanDouble + interestResult;

                            // Scaling by 100, rounding to a long and dividing back keeps at most
                            // two decimals; Double.toString then prints a whole value as 100.0,
                            // not 100.00.
                            long interestLong = Math.round(interestResult*100);
                            double interestDouble = interestLong;
                            double interestResult1 = interestDouble/100;
                            long totalLong =  Math.round(total * 100);
                            double doubles = totalLong;
                            double doublesResult = doubles/100;

                            // The rounded interest goes to the compound view and the rounded total
                            // to the result view.
                            compoundView.setText(Double.toString(interestResult1));
                            resultTextView.setText(Double.toString(doublesResult));
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(),
                                    "Please enter all data!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }else if(durationUnitSpinner.getSelectedItem().toString().equals("Month(s)")){
                    try {
                        double loanDouble = Double.parseDouble(amountInput.getText().toString());
                        double duration = Double.parseDouble(durationInput.getText().toString());
                        // Months become fractional years before the same formula. Example: 1000 at
                        // 3.5% for 7 months gives 7 / 12 ≈ 0.5833 years and interest ≈ 20.4167,
                        // which rounds to 20.42, for a total of 1020.42.
                        double durationInYear = duration/12;
                        double interest = Double.parseDouble(interestInput.getText().toString());
                        double interestInDouble = interest * loanDouble * durationInYear;
                        double interestResult = interestInDouble/100;
                        double total = loanDouble + interestResult;

                        long interestLong = Math.round(interestResult*100);
                        double interestDouble = interestLong;
                        double interestResult1 = interestDouble/100;
                        long totalLong =  Math.round(total * 100);
                        double doubles = totalLong;
                        double doublesResult = doubles/100;

                        compoundView.setText(Double.toString(interestResult1));
                        resultTextView.setText(Double.toString(doublesResult));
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
