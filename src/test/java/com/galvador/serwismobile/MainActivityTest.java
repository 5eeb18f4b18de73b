/*
 * Drives MainActivity through its network paths against queued answers and checks both the
 * requests it sends and what the user sees. takeRequest returns requests in the order they were
 * made, which lets a test skip past the orders and tasks requests to reach the save. title and
 * message read the latest dialog.
 */
package com.galvador.serwismobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.serwismobile.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheOrdersTasks() throws Exception {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));

        RecordedRequest orders = server.takeRequest();
        // Token and trip travel in the query string, while Authorization and Cookie travel as
        // headers.
        assertEquals("/zamowienia?token=tok&wyjazd=W1", orders.getPath());
        assertEquals(Constants.AUTHORIZATION, orders.getHeader("Authorization"));
        assertEquals("ck", orders.getHeader("Cookie"));
        assertEquals("/zamowienie_tasks?token=tok&wyjazd=W1&guid=Z1", server.takeRequest().getPath());
        assertEquals("1. Szczelność", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.tvNazwa)).getText().toString());
        assertEquals("Zadania serwisowe", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void zapiszSendsWhatWasEntered() throws Exception {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        // Row 2 holds the tasktype 2 task, whose value starts at 7; IME_ACTION_DONE is what
        // commits 42 into that task.
        EditText number = activity.recyclerView.getChildAt(2).findViewById(R.id.etNumber);
        number.setText("42");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The answer for the save is queued before the click, because updateTasks sends at once.
        server.enqueue(json(TASKS));
        ArrayList<View> zapisz = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(zapisz, "Zapisz", View.FIND_VIEWS_WITH_TEXT);
        zapisz.get(0).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        server.takeRequest();
        server.takeRequest();
        RecordedRequest save = server.takeRequest();
        assertEquals("/updateProt?token=tok&wyjazd=W1&guid=Z1&instguid=I1", save.getPath());
        // The body is the Gson-serialised task list, so the edited value appears in it.
        assertTrue(save.getBody().readUtf8().contains("\"value_act\":\"42\""));
        assertEquals("Zapisano", title());
    }

    @Test
    public void failuresAreTold() {
        // Only the orders answer is queued, because the 500 ends the chain before any tasks
        // request.
        start("Z1", new MockResponse().setResponseCode(500));
        assertEquals("Nie udało się pobrać zamówień (500)", message());

        // Clears the previous error dialog. Otherwise start would stop waiting at once and message
        // would read the old text.
        ShadowDialog.reset();
        start("Z9", json(ORDERS));
        assertEquals("Nie znaleziono zamówienia Z9", message());

        ShadowDialog.reset();
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        server.enqueue(new MockResponse().setResponseCode(500));
        // A null item is enough, since the handler never looks at it; tasks is already set, so the
        // request goes out.
        activity.onOptionsItemSelected(null);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Nie udało się zapisać zadań (500)", message());
    }

    public static String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    public static String message() {
        return ((TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message)).getText().toString();
    }
}
