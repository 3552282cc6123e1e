/*
 * Computes interest on a principal from three text fields and two spinners, and shows both the
 * interest earned and the resulting total. onCreateView inflates the layout, fills the spinners
 * from string-array resources, caches the views in fields and attaches a click listener to the
 * calculate button. All arithmetic happens inside that listener. On each click it hides the
 * keyboard, picks a formula from the exact text of the selected duration unit and compounding
 * choice, parses the inputs, rounds both results to two decimals and writes them to the two result
 * views. A parse failure shows a toast and leaves the previous results on screen.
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

public class CompoundInterestFragment extends Fragment {


    /**
     * Holds the inflated hierarchy that every view lookup below searches and that onCreateView
     * returns.
     */
    View rootView;

    private TextView resultText;

    /**
     * Receives the rounded total (principal plus interest); resultText is looked up with the same
     * tvResult id, so both fields refer to this one view.
     */
    private TextView resultView;
    /**
     * Receives the rounded interest alone, without the principal.
     */
    private TextView compoundView;

    /**
     * Length of the period, read as years or months depending on the unit spinner's selection.
     */
    private EditText durationInput;
    private EditText amountInput;
    /**
     * Annual rate as a percentage, e.g. 10 for ten percent; the compounding branches divide it by
     * the number of periods per year.
     */
    private EditText interestInput;

    private Button calculateButton;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.item_ci, container, false);



        resultText = (TextView) rootView.findViewById(R.id.tvResult);

        // Despite its view id, this spinner holds the compounding choices; the click handler
        // compares its selected text with literal labels such as "Yearly" and "Simple Interest",
        // so a label that matches none of them makes a click do nothing beyond hiding the
        // keyboard.
        final Spinner frequencySpinner = (Spinner) rootView.findViewById(R.id.spinnerDuration);
        ArrayAdapter<String> frequencyAdapter =
                new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1,
                        getResources().getStringArray(R.array.frequency));
        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frequencySpinner.setAdapter(frequencyAdapter);

        // Holds the unit of the duration field; only the texts "Year(s)" and "Month(s)" lead to a
        // calculation, and any other selection leaves the results unchanged.
        final Spinner durationUnitSpinner = (Spinner) rootView.findViewById(R.id.spinnerInterest);
        ArrayAdapter<String> unitAdapter =
                new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1,
                        getResources().getStringArray(R.array.names));
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationUnitSpinner.setAdapter(unitAdapter);




        resultView = (TextView) rootView.findViewById(R.id.tvResult);
        compoundView = (TextView) rootView.findViewById(R.id.tvCompound);

        amountInput = (EditText) rootView.findViewById(R.id.etAmount);
        durationInput = (EditText) rootView.findViewById(R.id.etDuration);
        interestInput = (EditText) rootView.findViewById(R.id.etInterest);

        calculateButton = (Button) rootView.findViewById(R.id.buttonCalculate);


        // Everything is recomputed from the current field contents on each click; no result or
        // input is kept between clicks.
        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Runs before any parsing, so the keyboard closes even when the input turns out to
                // be invalid.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The outer branch picks the unit of the duration; the inner branches pick the
                // compounding frequency. Each leaf repeats the same parse, compute, round and
                // display steps and differs only in its formula line.
                if (durationUnitSpinner.getSelectedItem().toString().equals("Year(s)")) {
                    if (frequencySpinner.getSelectedItem().toString().equals("Yearly")) {

                        try {
                            // Double.parseDouble throws NumberFormatException for empty or
                            // non-numeric text. Because all three fields are parsed before any
                            // setText call, one bad field skips every display update.
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());
                            // Compound interest with annual compounding is P*((100+r)/100)^t - P.
                            // Example: 1000 at 10 for 2 years gives 1000*1.21 - 1000 = 210, so the
                            // total is 1210.
                            double finalinterest = totalamount * (Math.pow(((100 + interest) / 100), duration)) - totalamount;
                            // The total is summed from the unrounded interest, and each of the two
                            // values is rounded separately below.
                            totalamount = totalamount + finalinterest;
                            // Rounds to two decimals by multiplying by 100, rounding half up to a
                            // long, and dividing as a double after the assignment so the cents
                            // survive. Example: 82.43216 becomes 8243 and then 82.43.
                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            // Double.toString prints the shortest exact form, so 210 appears as
                            // 210.0 rather than 210.00.
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            // Shown when any of the three fields fails to parse; the result views
                            // keep whatever they showed before.
                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Half-Yearly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());
                            // Half-yearly compounding applies half the annual rate over twice as
                            // many periods. Example: 1000 at 10 for 1 year gives 1000*1.05^2 -
                            // 1000 = 102.5.
                            double finalinterest = totalamount * (Math.pow((((100 + interest / 2)) / 100), duration * 2)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Quaterly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());
                            // Quarterly compounding uses rate/4 over duration*4 periods. Example:
                            // 1000 at 8 for 1 year gives 1000*1.02^4 - 1000, about 82.43216, which
                            // is shown as 82.43.
                            double finalinterest = totalamount * (Math.pow((((100 + interest / 4)) / 100), duration * 4)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Monthly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());

                            // Monthly compounding uses rate/12 applied duration*12 times. Example:
                            // 1000 at 12 for 1 year gives 1000*1.01^12 - 1000, about 126.83.
                            double finalinterest = totalamount * (Math.pow((((100 + interest / 12)) / 100), duration * 12)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Simple Interest")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());
                            // Simple interest has no compounding and is P*r*t/100. Example: 1000
                            // at 5 for 3 years gives 150 and a total of 1150.
                            double finalinterest = totalamount * interest * duration / 100;
                            totalamount = totalamount + finalinterest;
                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (durationUnitSpinner.getSelectedItem().toString().equals("Month(s)")) {
                    // For months, each branch keeps the matching year formula but divides the
                    // duration by 12 inside the exponent or the product, turning months into
                    // years.
                    if (frequencySpinner.getSelectedItem().toString().equals("Yearly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());

                            // A non-whole exponent is allowed here. Example: 6 months at 10 with
                            // yearly compounding gives 1000*1.1^0.5 - 1000, about 48.81.
                            double finalinterest = totalamount * (Math.pow((((100 + interest) / 100)), duration / 12)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Half-Yearly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());

                            // duration*2/12 counts half-year periods. Example: 6 months at 10 is
                            // exactly one period, so 1000*1.05 - 1000 = 50.
                            double finalinterest = totalamount * (Math.pow((((100 + interest / 2)) / 100), duration * 2 / 12)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Quaterly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());

                            // duration*4/12 counts quarters, so 3 months at 8 gives one period and
                            // 1000*1.02 - 1000 = 20.
                            double finalinterest = totalamount * (Math.pow((((100 + interest / 4)) / 100), duration * 4 / 12)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Monthly")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());

                            // duration*12/12 reduces to the month count itself, so each entered
                            // month is one compounding period at rate/12.
                            double finalinterest = totalamount * (Math.pow((((100 + interest / 12)) / 100), duration * 12 / 12)) - totalamount;
                            totalamount = totalamount + finalinterest;

                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (frequencySpinner.getSelectedItem().toString().equals("Simple Interest")) {

                        try {
                            double totalamount = Double.parseDouble(amountInput.getText().toString());
                            double duration = Double.parseDouble(durationInput.getText().toString());
                            double interest = Double.parseDouble(interestInput.getText().toString());
                            // duration/12 turns months into years before applying P*r*t/100.
                            // Example: 1000 at 12 for 6 months gives 60.
                            double finalinterest = totalamount * interest * (duration / 12) / 100;
                            totalamount = totalamount + finalinterest;
                            long finalrslt = Math.round(finalinterest * 100);
                            finalinterest = finalrslt;
                            finalinterest = finalinterest / 100;
                            long amounttotal = Math.round(totalamount * 100);
                            totalamount = amounttotal;
                            totalamount = totalamount / 100;
                            compoundView.setText(Double.toString(finalinterest));
                            resultView.setText(Double.toString(totalamount));
                        } catch (NumberFormatException e) {

                            Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // The listener reads the view fields and the two spinner locals from this same hierarchy,
        // so a new view needs a new onCreateView pass to rebind them.
        return rootView;
    }
}
