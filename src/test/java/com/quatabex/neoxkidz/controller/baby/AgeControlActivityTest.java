/*
 * Checks the sum gate between baby home and kidz home. AgeControlActivity.launch is called from a
 * HomeBabyActivity, and the intent it starts builds the check screen. The shown sum is parsed to
 * find the answer. A blank or wrong answer keeps both screens open, while the right one finishes
 * both and opens kidz home on section "94".
 */
package com.quatabex.neoxkidz.controller.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatabex.neoxkidz.AppTestSupport;
import com.quatabex.neoxkidz.I3Config;
import com.quatabex.neoxkidz.R;
import com.quatabex.neoxkidz.controller.kidz.HomeKidzActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AgeControlActivityTest {

    @Test
    public void onlyTheRightSumLeavesForKidzHome() {
        AppTestSupport.loadInitialData();
        HomeBabyActivity babyHome = Robolectric.buildActivity(HomeBabyActivity.class).setup().get();
        AgeControlActivity.launch(babyHome);
        Intent intent = shadowOf(babyHome).getNextStartedActivity();
        AgeControlActivity check = Robolectric.buildActivity(AgeControlActivity.class, intent).setup().get();

        // "a + b = "
        String[] sum = ((TextView) check.findViewById(R.id.textViewSuma)).getText().toString().split(" ");
        // The text splits on spaces into a, "+", b and "=", so the operands sit at indexes 0 and
        // 2. For example, "3 + 4 =" gives 7.
        int answer = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]);
        EditText editText = check.findViewById(R.id.editTextSuma);
        View error = check.findViewById(R.id.textViewError);
        View button = check.findViewById(R.id.buttonSuma);

        // Pressing with the field still empty must show the error text.
        button.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        // One more than the answer must also be refused, with neither screen finishing.
        editText.setText(String.valueOf(answer + 1));
        button.performClick();
        assertFalse(check.isFinishing());
        assertFalse(babyHome.isFinishing());

        editText.setText(String.valueOf(answer));
        button.performClick();
        assertTrue(check.isFinishing());
        assertTrue(babyHome.isFinishing());
        Intent home = shadowOf(check).getNextStartedActivity();
        assertEquals(HomeKidzActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("94", home.getStringExtra(I3Config.EXTRA_SECTION));
    }

    @Test
    public void upLeavesTheCheck() {
        // Built without any intent, since going up needs no extras.
        AgeControlActivity check = Robolectric.buildActivity(AgeControlActivity.class).setup().get();

        check.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(check.isFinishing());
    }
}
