package com.galvador.serwismobile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would, in its host Robolectric, against the server that server_url
 * names (stubs/server.py here), and prints what the screen shows. `mvn test` leaves it out; run
 * it with `mvn test -Dtest=Start`, adding -Dtoken, -Dcookie, -Dwyjazd, -Dguid or -Dinstguid to
 * hand on other extras than the stand-in's trip W1 and its editable order Z1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Start {

    @Test
    public void start() {
        // Each extra can be replaced by a system property of the same name.
        MainActivity activity = AppTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("token", System.getProperty("token", "token"))
                .putExtra("cookie", System.getProperty("cookie", "cookie"))
                .putExtra("wyjazd", System.getProperty("wyjazd", "W1"))
                .putExtra("guid", System.getProperty("guid", "Z1"))
                .putExtra("instguid", System.getProperty("instguid", "I1")));
        // Waits for rows or a dialog. After 5 s it prints whatever is on screen.
        AppTest.idleUntil(() -> activity.recyclerView.getChildCount() > 0 || ShadowDialog.getLatestDialog() != null);

        // A dialog means loading failed or the order was not found.
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Okno: " + MainActivityTest.title() + ": " + MainActivityTest.message());
        }
        System.out.println("Tytuł: " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            // Each row prints its label, then the state of whichever views that row kind has.
            StringBuilder line = new StringBuilder(((TextView) row.findViewById(R.id.tvNazwa)).getText());
            RadioGroup group = row.findViewById(R.id.rgTasks);
            // -1 is RadioGroup's id for no button checked.
            if (group != null && group.getCheckedRadioButtonId() != -1) {
                line.append(" [").append(((RadioButton) row.findViewById(group.getCheckedRadioButtonId())).getText()).append("]");
            }
            for (int id : new int[]{R.id.etNumber, R.id.etText}) {
                EditText field = row.findViewById(id);
                if (field != null) {
                    line.append(" [").append(field.getText()).append("]");
                }
            }
            Spinner list = row.findViewById(R.id.taskSpiner);
            // A type 3 row without a list keeps its spinner hidden, so that row is skipped.
            if (list != null && list.getVisibility() == View.VISIBLE) {
                line.append(" lista: ").append(list.getSelectedItem());
            }
            // Rows of an order not in status 16 are marked as locked.
            line.append(row.isEnabled() ? "" : " (zablokowane)");
            System.out.println(line);
        }
    }
}
