/*
 * Computes the value of a principal under continuously compounded interest, A = P·e^(r·t), from an
 * amount, a yearly rate in percent and a duration whose unit comes from a spinner. onCreateView
 * inflates the layout, fills the spinner from a string-array resource and attaches a click
 * handler. Each click hides the keyboard and picks the year or month path by the spinner's
 * selected text. The month path first converts the duration to years. The handler then writes the
 * amount, rounded to two decimals, into the result view.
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

public class ContinuousInterestFragment extends Fragment {
    View rootView;
    private TextView resultView, resultLabel;
    private EditText amountInput, interestInput, durationInput;
    private Button calculateButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.item_cc, viewGroup, false);
        resultLabel = (TextView) rootView.findViewById(R.id.tvResult);

        Spinner durationUnitSpinner = (Spinner) rootView.findViewById(R.id.spinnerInterest);
        // The entries come from R.array.names. The click handler matches the literal texts
        // "Year(s)" and "Month(s)", so those entries must keep that exact wording; any other
        // selection does nothing on click.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.names));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationUnitSpinner.setAdapter(spinnerArrayAdapter);

        resultView = (TextView) rootView.findViewById(R.id.tvResult);
        amountInput = (EditText) rootView.findViewById(R.id.etAmount);
        durationInput = (EditText) rootView.findViewById(R.id.etDuration);
        interestInput = (EditText) rootView.findViewById(R.id.etInterest);
        calculateButton = (Button) rootView.findViewById(R.id.buttonCalculate);

        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hide keyboard onClick
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                if (durationUnitSpinner.getSelectedItem().toString().equals("Year(s)")) {
                    try {

                        // An empty or non-numeric field throws NumberFormatException here or on
                        // the next two lines, and a toast replaces the result.
                        double principal = Double.parseDouble(amountInput.getText().toString());
                        double time = Double.parseDouble(durationInput.getText().toString());
                        // The rate is entered as a percentage, so 5 becomes 0.05.
                        double rate = Double.parseDouble(interestInput.getText().toString()) / 100.0;
                        // Example: principal 1000, rate 5 and duration 2 years give 1000·e^0.1 ≈
                        // 1105.1709.
                        double total = principal * Math.pow(Math.E, rate * time);
                        // Rounds to the nearest cent: the total is scaled by 100 and rounded to a
                        // long, then divided back as a double, so 1105.1709 becomes 110517 and
                        // then 1105.17.
                        long totalValueInLong = Math.round(total * 100);

                        double finalAmount = totalValueInLong;
                        finalAmount /= 100;
                        resultView.setText(Double.toString(finalAmount));
                    } catch (NumberFormatException ne) {
                        Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                    }

                } else if (durationUnitSpinner.getSelectedItem().toString().equals("Month(s)")) {
                    try {

                        double principal = Double.parseDouble(amountInput.getText().toString());
                        // Duration is given in months; the rate is per year
                        double time = Double.parseDouble(durationInput.getText().toString()) / 12.0;
                        double rate = Double.parseDouble(interestInput.getText().toString()) / 100.0;
                        // 24 months at 5 percent gives t = 2, so a principal of 1000 yields the
                        // same 1105.17 as the yearly path.
                        double total = principal * Math.pow(Math.E, rate * time);
                        long totalValueInLong = Math.round(total * 100);

                        double finalAmount = totalValueInLong;
                        finalAmount /= 100;
                        resultView.setText(Double.toString(finalAmount));

                    } catch (NumberFormatException e) {

                        Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return rootView;
    }
}
