/*
 * Exercises the rows CustomAdapter builds for the TASKS list: radio, number, text with an optional
 * list, and an unknown type. Each check acts through the UI and then reads the result from
 * activity.tasks, the same objects the adapter edits, so a pass means Zapisz would send the
 * entered values. The helpers find rows by adapter position, click or long-click them, and wait
 * for animations or dialogs to settle before the next step.
 */
package com.galvador.serwismobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest extends AppTest {

    public static View row(MainActivity activity, int position) {
        // Only laid-out positions have a holder; the tall screen set in AppTest keeps all six rows
        // laid out, and without it this lookup could return null.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void choose(MainActivity activity, int position, int button) {
        row(activity, position).findViewById(button).performClick();
        // A choice may rebind the row with an animation; waiting for it to end means the next
        // lookup sees the settled holder.
        idleUntil(() -> !activity.recyclerView.isAnimating());
    }

    @Test
    public void radioChoicesAreStoredOnTheirTasks() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        assertEquals("2. Zawór", ((TextView) row(activity, 1).findViewById(R.id.tvNazwa)).getText().toString());
        // Task 2 arrives with value_act TAK, so its Tak button starts checked and its name is
        // green.
        assertTrue(((RadioButton) row(activity, 1).findViewById(R.id.rbTak)).isChecked());
        assertEquals(Color.GREEN, ((TextView) row(activity, 1).findViewById(R.id.tvNazwa)).getCurrentTextColor());

        // Each click changes only the clicked task: rbTak, rbNie and rbNd store TAK, NIE and N/D,
        // while task 2 keeps TAK until its own buttons are pressed.
        choose(activity, 0, R.id.rbTak);
        assertEquals(Arrays.asList("TAK", "TAK", "7", "", "", ""), values(activity));
        choose(activity, 0, R.id.rbNie);
        assertEquals(Arrays.asList("NIE", "TAK", "7", "", "", ""), values(activity));
        choose(activity, 0, R.id.rbNd);
        assertEquals(Arrays.asList("N/D", "TAK", "7", "", "", ""), values(activity));
        choose(activity, 1, R.id.rbNie);
        assertEquals(Arrays.asList("N/D", "NIE", "7", "", "", ""), values(activity));
        choose(activity, 1, R.id.rbNd);
        assertEquals(Arrays.asList("N/D", "N/D", "7", "", "", ""), values(activity));
    }

    @Test
    public void numberIsStoredOnDone() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        EditText number = row(activity, 2).findViewById(R.id.etNumber);
        assertEquals("7", number.getText().toString());

        number.setText("42");
        // Both editor actions are sent, and the stored value is checked only after DONE.
        number.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("42", activity.tasks.get(2).getValue_act());
    }

    @Test
    public void textIsTypedOrChosenFromTheList() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        EditText text = row(activity, 3).findViewById(R.id.etText);
        text.setText("abc");
        text.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("abc", activity.tasks.get(3).getValue_act());
        idleUntil(() -> !activity.recyclerView.isAnimating());

        Spinner spinner = row(activity, 3).findViewById(R.id.taskSpiner);
        // The valuelist A;B;C splits into three entries behind the <Wybierz z listy> prompt, so 1
        // + 3 = 4 items, with C at position 3.
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("<Wybierz z listy>", spinner.getItemAtPosition(0));
        assertEquals("C", spinner.getItemAtPosition(3));
        spinner.setSelection(2);
        assertEquals("B", activity.tasks.get(3).getValue_act());
        // Choosing the prompt keeps the last real choice, B, and shows a toast instead of storing
        // the prompt.
        spinner.setSelection(0);
        assertEquals("B", activity.tasks.get(3).getValue_act());
        assertEquals("Wskaż prawidłową wartość", ShadowToast.getTextOfLatestToast());
        // Row 4, whose list is brak, is expected to keep its spinner hidden.
        assertEquals(View.GONE, row(activity, 4).findViewById(R.id.taskSpiner).getVisibility());
    }

    @Test
    public void recycledRowsShowTheirNewTask() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = activity.recyclerView.getAdapter();
        // View type 1 matches the radio row's tasktype. Binding position 1 (TAK) and then 0 (empty
        // value) checks that a reused holder clears the old check and the green colour.
        RecyclerView.ViewHolder radio = adapter.createViewHolder(activity.recyclerView, 1);
        adapter.bindViewHolder(radio, 1);
        adapter.bindViewHolder(radio, 0);
        assertEquals(-1, ((RadioGroup) radio.itemView.findViewById(R.id.rgTasks)).getCheckedRadioButtonId());
        assertNotEquals(Color.GREEN, ((TextView) radio.itemView.findViewById(R.id.tvNazwa)).getCurrentTextColor());

        RecyclerView.ViewHolder text = adapter.createViewHolder(activity.recyclerView, 3);
        // Rebinding a text holder from row 4, whose spinner is hidden, back to row 3 must show the
        // spinner again.
        adapter.bindViewHolder(text, 4);
        adapter.bindViewHolder(text, 3);
        assertEquals(View.VISIBLE, text.itemView.findViewById(R.id.taskSpiner).getVisibility());
    }

    @Test
    public void unknownTypeRowTellsOfBadData() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        // Type 9 has no row kind, so the row shows lp, a fixed message and the task's idn and
        // cuid: 6, T6 and C6.
        assertEquals("6. Błąd danych zadania - pomiń (T6) C6", ((TextView) row(activity, 5).findViewById(R.id.tvNazwa)).getText().toString());
    }

    public static AlertDialog longClick(View view) {
        view.performLongClick();
        // The long click is expected to open its AlertDialog synchronously, so the latest dialog
        // is that one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void longClickEditsTheDescription() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        AlertDialog dialog = longClick(row(activity, 0));
        // Radio rows get only the description field, and the value field is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.editTask).getVisibility());
        ((EditText) dialog.findViewById(R.id.editTaskOpis)).setText("nowy opis");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("nowy opis", activity.tasks.get(0).getOpis_act());

        dialog = longClick(row(activity, 2));
        // The dialog opens with the stored opis_act. The negative button closes it without
        // storing, so stare stays.
        assertEquals("stare", ((EditText) dialog.findViewById(R.id.editTaskOpis)).getText().toString());
        ((EditText) dialog.findViewById(R.id.editTaskOpis)).setText("inny");
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("stare", activity.tasks.get(2).getOpis_act());

        // Long-clicking the name view inside a row opens the same dialog, here with both fields
        // for the text task.
        dialog = longClick(row(activity, 3).findViewById(R.id.tvNazwa));
        ((EditText) dialog.findViewById(R.id.editTask)).setText("wartość");
        ((EditText) dialog.findViewById(R.id.editTaskOpis)).setText("opis");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("wartość", activity.tasks.get(3).getValue_act());
        assertEquals("opis", activity.tasks.get(3).getOpis_act());
    }

    @Test
    public void rowsOfAClosedOrderAreDisabled() {
        // Z2 has status 20, not 16, so each kind of input in its rows is disabled.
        MainActivity activity = start("Z2", json(ORDERS), json(TASKS));
        assertFalse(row(activity, 0).findViewById(R.id.rbTak).isEnabled());
        assertFalse(row(activity, 2).findViewById(R.id.etNumber).isEnabled());
        assertFalse(row(activity, 3).findViewById(R.id.etText).isEnabled());
    }

    @Test
    public void taskWithoutValueIsToldInsteadOfCrashing() {
        // The single task has no value_act; the expected toast names its idn, T9, instead of the
        // screen crashing.
        start("Z1", json(ORDERS), json("[{\"tasktype\":1,\"lp\":1,\"nazwa\":\"X\",\"idn\":\"T9\"}]"));
        assertEquals("Wystąpił błąd podczas ładowania zadania T9", ShadowToast.getTextOfLatestToast());
    }
}
