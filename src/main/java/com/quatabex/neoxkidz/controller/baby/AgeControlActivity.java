/*
 * Asks the user to solve a random sum of two single digits before the app moves on. When the typed
 * answer is right, it finishes both this screen and the screen that opened it, then opens the kids
 * home screen. A wrong or non-numeric answer only reveals the error text. The opener is kept in a
 * static field that only launch() sets, so the field is filled only when the screen is opened that
 * way. onDestroy clears the field once the screen is really finishing.
 */
package com.quatabex.neoxkidz.controller.baby;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.adobe.mobile.Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.controller.inheritable.BaseActivity;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;
import com.quatabex.neoxkidz.util.FontCache;

import java.util.Random;

/**
 * Pantalla de control de edad
 */
public class AgeControlActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by launch(), and finished in onClick after a correct answer, so this screen must be
     * opened through launch(). Let go when this screen is finished and destroyed.
     */
    private static BaseActivity caller;

    private TextView textViewSuma;
    private TextView textViewError;
    private EditText editTextSuma;
    private Button buttonSuma;

    /**
     * Expected answer: the sum of two values from 0 to 9, so always between 0 and 18.
     */
    private int suma;

    @Override
    protected void onResume() {
        super.onResume();
        Config.collectLifecycleData(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a rotation the activity is destroyed without finishing, so the static caller is kept
        // for the recreated screen. It is dropped only when the user actually leaves.
        if (isFinishing()) {
            caller = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarIcon(R.drawable.icon_navbar_arrow);

        textViewSuma = (TextView) findViewById(R.id.textViewSuma);
        textViewError = (TextView) findViewById(R.id.textViewError);
        editTextSuma = (EditText) findViewById(R.id.editTextSuma);
        buttonSuma = (Button) findViewById(R.id.buttonSuma);

        // Se generan aleatoriamente los números
        Random rand = new Random();
        // nextInt(10) yields 0..9. For example, a=4 and b=7 give suma=11 and the label "4 + 7 = ".
        int a = rand.nextInt(10);
        int b = rand.nextInt(10);
        suma = a + b;

        textViewSuma.setText(String.format("%d + %d = ", a, b));

        // Fonts
        FontCache fontCache = FontCache.getInstance(this);
        Typeface nunitoRegular = fontCache.getTypeface(FontCache.Font.NUNITO_REGULAR);

        textViewError.setTypeface(nunitoRegular);

        buttonSuma.setOnClickListener(this);
    }

    /**
     * Lanza la pantalla
     *
     * @param caller pantalla invocadora
     */
    public static void launch(BaseActivity caller) {
        AgeControlActivity.caller = caller;

        Intent intent = new Intent(caller, AgeControlActivity.class);
        caller.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes only this screen, so the caller stays open underneath.
            finish();
            result = true;
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_age_control;
    }

    @Override
    protected void onMainMenuReceived() {

    }

    @Override
    public void onClick(View v) {
        try {
            // Empty or non-numeric input throws NumberFormatException, handled below like a wrong
            // answer. A negative number parses but can never equal suma.
            int sumaTyped = Integer.parseInt(editTextSuma.getText().toString());

            if (sumaTyped == suma) {
                // The caller is finished as well, so Back from the new home screen does not return
                // to the screen that asked for the check. The string argument is passed to
                // HomeKidzActivity.launch unchanged.
                caller.finish();
                finish();
                HomeKidzActivity.launch(this, "94");
            }
            else {
                textViewError.setVisibility(View.VISIBLE);
            }
        }
        catch (NumberFormatException e) {
            textViewError.setVisibility(View.VISIBLE);
        }
    }
}
