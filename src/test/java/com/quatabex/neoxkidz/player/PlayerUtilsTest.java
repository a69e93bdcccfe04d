/*
 * Checks two player helpers under Robolectric: the progress dialog stays open on a set-up activity
 * until closeProgressDialog closes it, closing a null dialog throws nothing, and looking up a site
 * by id gives that site or null.
 */
package com.quatabex.neoxkidz.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.quatabex.neoxkidz.player.model.site.SiteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerUtilsTest {

    @Test
    public void progressDialogShowsAndCloses() {
        // setup() drives the activity through create, start and resume, so the dialog has a
        // visible window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog dialog = PlayerUtils.showProgressDialog(activity);
        assertTrue(dialog.isShowing());
        PlayerUtils.closeProgressDialog(dialog);
        assertFalse(dialog.isShowing());
        // A null dialog must be accepted quietly, because any exception here fails the test.
        PlayerUtils.closeProgressDialog(null);
    }

    @Test
    public void sitesAreFoundByTheirId() {
        assertEquals(1, SiteData.getSiteById(1).getId());
        assertNull(SiteData.getSiteById(2));
    }
}
