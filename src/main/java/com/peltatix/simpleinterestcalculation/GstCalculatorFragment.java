/*
 * Computes GST from an amount and a percentage rate, in two directions, and splits the tax into
 * equal SGST and CGST halves. onCreateView inflates the layout, caches its views and gives each of
 * the two buttons its own listener. The forward listener treats the entered amount as net and adds
 * tax. The reverse listener treats it as gross and extracts the tax it contains. Both listeners
 * hide the keyboard, round the tax and one amount to two decimals, fill the net-amount field and
 * the result views, and show a toast when parsing fails.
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

public class GstCalculatorFragment extends Fragment {


    View rootView;

    private TextView resultText;


    private TextView gstView;
    private TextView totalView;
    private TextView gstAmountView;


    private EditText netAmountInput;
    private EditText amountInput;
    private EditText interestInput;

    private Button calculateButton;
    private Button reverseCalculateButton;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.item_gst , container, false);

        resultText = (TextView) rootView.findViewById(R.id.tvResult);

        // Uses the same tvResult id as resultText, so both fields refer to one view; it shows the
        // gross total.
        totalView = (TextView) rootView.findViewById(R.id.tvResult);

        gstView = (TextView) rootView.findViewById(R.id.tvsgst);

        gstAmountView = (TextView) rootView.findViewById(R.id.tvCompound);

        amountInput = (EditText) rootView.findViewById(R.id.etAmount);
        interestInput = (EditText) rootView.findViewById(R.id.etInterest);
        // Both listeners write to this field instead of reading it; it receives the net amount.
        netAmountInput = (EditText) rootView.findViewById(R.id.etNetAmt);

        calculateButton = (Button) rootView.findViewById(R.id.buttonCalculate);
        reverseCalculateButton = (Button) rootView.findViewById(R.id.buttonCalculate1);

        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
              // Both fields are parsed before any view changes, so a parse failure leaves earlier
              // results in place.
              try {


                    double totalamount = Double.parseDouble(amountInput.getText().toString());
                    double interest = Double.parseDouble(interestInput.getText().toString());
                    // The tax is rate percent of the entered amount. Example: 1000 at 18 gives 180
                    // and a total of 1180.
                    double gstAmt = interest/100*totalamount ;
                    double finaltotalamount = totalamount + gstAmt;
                    // The halves come from the unrounded values and are printed as plain doubles,
                    // so at 18 each line reads 9.0% = 90.0.
                    double sgst = gstAmt/2;
                    double perc = interest/2;

                    long finalrslt = Math.round(gstAmt * 100);
                    gstAmt = finalrslt;
                    gstAmt = gstAmt / 100;

                    long amounttotal = Math.round(finaltotalamount * 100);
                    finaltotalamount = amounttotal;
                    finaltotalamount= finaltotalamount / 100;

                    gstAmountView.setText(Double.toString(gstAmt));
                    totalView.setText(Double.toString(finaltotalamount));

                    // Echoes the entered amount, since in this direction the input itself is the
                    // net amount.
                    netAmountInput.setText(Double.toString(totalamount));
                    gstView.setText("(SGST: "+perc+"% = "+sgst+") (CGST: "+perc+"% = "+sgst+")");

               } catch (NumberFormatException e) {

                    Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                }
            }

    });
        // Extracts the GST contained in a gross amount
        reverseCalculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                try {


                    double totalamount = Double.parseDouble(amountInput.getText().toString());
                    double interest = Double.parseDouble(interestInput.getText().toString());
                    // 100/(100+rate) recovers the net share of the gross amount, and rate/100
                    // takes the tax on that share. Example: 1180 at 18 gives 1000*0.18 = 180,
                    // leaving a net of 1000.
                    double gstAmt = totalamount*((100/(100+interest)))*(interest/100) ;
                    double finaltotalamount = totalamount - gstAmt;
                    double sgst = gstAmt/2;
                    double perc = interest/2;

                    long finalrslt = Math.round(gstAmt * 100);
                    gstAmt = finalrslt;
                    gstAmt = gstAmt / 100;

                    long amounttotal = Math.round(finaltotalamount * 100);
                    finaltotalamount = amounttotal;
                    finaltotalamount= finaltotalamount / 100;

                    gstAmountView.setText(Double.toString(gstAmt));
                    // The entered gross amount is shown unchanged as the total, while the computed
                    // net goes to the net-amount field below.
                    totalView.setText(Double.toString(totalamount));

                    netAmountInput.setText(Double.toString(finaltotalamount));
                    gstView.setText("(SGST: "+perc+"% = "+sgst+") (CGST: "+perc+"% = "+sgst+")");

                } catch (NumberFormatException e) {

                    Toast.makeText(getContext(), "Please enter all data!", Toast.LENGTH_SHORT).show();
                }
            }

        });

        return rootView;
    }
}
