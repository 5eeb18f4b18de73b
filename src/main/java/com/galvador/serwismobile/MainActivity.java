/*
 * Loads and saves the service tasks of one order through two chained requests. getZamowienia lists
 * the trip's orders and the one whose GUID equals the guid extra is picked; only then does
 * getZamowieniaTasks fetch its tasks. The fetched list is kept in tasks and handed, with the
 * picked order, to CustomAdapter. The tests show the adapter writing user input back into those
 * same objects, so Zapisz can send the list as it stands through updateTasks. A failed or empty
 * answer at any step ends in showError.
 */
package com.galvador.serwismobile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.serwismobile.Data.GasDroid.PozycjaOperacjiTask;
import com.galvador.serwismobile.Data.GasDroid.Zamowienie;
import com.galvador.serwismobile.Utils.Constants;
import com.galvador.serwismobile.Utils.CustomizedExceptionHandler;
import com.galvador.serwismobile.Utils.Database;
import com.galvador.serwismobile.Utils.Dialog;
import com.galvador.serwismobile.Utils.Rest;
import com.galvador.serwismobile.Utils.SignalStrengthMonitor;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Shows the service tasks of one order and sends them back with Zapisz. The token, cookie, trip
 * (wyjazd), order guid and instance guid come from the Intent's extras, handed on by the screens
 * before this one.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Retrofit client built in onCreate; all three calls in this class go through it.
     */
    public Rest rest;
    public SignalStrengthMonitor signalStrengthMonitor;
    public RecyclerView recyclerView;
    /**
     * Null until the tasks answer arrives, and onOptionsItemSelected relies on that to skip
     * sending. The same list object goes to CustomAdapter and is later sent by updateTasks.
     */
    public ArrayList<PozycjaOperacjiTask> tasks;
    /**
     * These five fields are copied from the Intent extras in onCreate and passed on to the
     * requests; a missing extra leaves its field null.
     */
    public String token;
    public String cookie;
    public String wyjazd;
    public String guid;
    public String instguid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the crash handler only when the current default is not already one, so a second
        // onCreate in the same process keeps the existing handler instead of creating another.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomizedExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler(getFilesDir().getAbsolutePath()));
        }
        // Plants a debug tree only when none exists, so a repeated onCreate does not log each line
        // twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.rvTasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        signalStrengthMonitor = new SignalStrengthMonitor(this);

        // Answers are handed to the callbacks on the main thread.
        rest = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url))
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Rest.class);

        token = getIntent().getStringExtra("token");
        cookie = getIntent().getStringExtra("cookie");
        wyjazd = getIntent().getStringExtra("wyjazd");
        guid = getIntent().getStringExtra("guid");
        instguid = getIntent().getStringExtra("instguid");

        // The order list must come first, because the order's status is what the adapter needs and
        // loadTasks is reached only after a matching order is found.
        rest.getZamowienia(Constants.AUTHORIZATION, token, cookie, wyjazd).enqueue(new Callback<ArrayList<Zamowienie>>() {
            @Override
            public void onResponse(Call<ArrayList<Zamowienie>> call, Response<ArrayList<Zamowienie>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    showError("Nie udało się pobrać zamówień (" + response.code() + ")");
                    return;
                }
                // Linear search in which the first match returns, so a later duplicate GUID is
                // ignored. Example: guid Z9 against orders Z1 and Z2 falls through to the
                // not-found error, and no tasks request is made.
                for (Zamowienie zamowienie : response.body()) {
                    if (zamowienie.getGUID().equals(guid)) {
                        loadTasks(zamowienie);
                        return;
                    }
                }
                showError("Nie znaleziono zamówienia " + guid);
            }

            @Override
            public void onFailure(Call<ArrayList<Zamowienie>> call, Throwable t) {
                Timber.e(t);
                showError("Nie udało się pobrać zamówień: " + t.getMessage());
            }
        });
    }

    /**
     * Requests the tasks by the guid field, which equals the matched order's GUID, and passes the
     * order on so the adapter can decide from its status whether rows may be edited.
     */
    public void loadTasks(Zamowienie zamowienie) {
        rest.getZamowieniaTasks(Constants.AUTHORIZATION, token, cookie, wyjazd, guid).enqueue(new Callback<ArrayList<PozycjaOperacjiTask>>() {
            @Override
            public void onResponse(Call<ArrayList<PozycjaOperacjiTask>> call, Response<ArrayList<PozycjaOperacjiTask>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    showError("Nie udało się pobrać zadań (" + response.code() + ")");
                    return;
                }
                tasks = response.body();
                recyclerView.setAdapter(new CustomAdapter(tasks, MainActivity.this, new Database(), recyclerView, getSupportActionBar(), zamowienie));
            }

            @Override
            public void onFailure(Call<ArrayList<PozycjaOperacjiTask>> call, Throwable t) {
                Timber.e(t);
                showError("Nie udało się pobrać zadań: " + t.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single action item that is always shown in the app bar; onOptionsItemSelected does not
        // check which item was pressed.
        menu.add("Zapisz").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Nothing to send before the tasks are loaded.
        if (tasks == null) {
            return true;
        }
        // Sends the whole list as edited in place and reports success in a dialog; the body of the
        // answer is not read.
        rest.updateTasks(Constants.AUTHORIZATION, token, cookie, wyjazd, guid, instguid, tasks).enqueue(new Callback<ArrayList<PozycjaOperacjiTask>>() {
            @Override
            public void onResponse(Call<ArrayList<PozycjaOperacjiTask>> call, Response<ArrayList<PozycjaOperacjiTask>> response) {
                if (response.isSuccessful()) {
                    new Dialog(MainActivity.this, true, "Zapisano", "Zadania zostały wysłane", "OK", (dialog, which) -> dialog.dismiss(), null, null).showDialog();
                } else {
                    showError("Nie udało się zapisać zadań (" + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PozycjaOperacjiTask>> call, Throwable t) {
                Timber.e(t);
                showError("Nie udało się zapisać zadań: " + t.getMessage());
            }
        });
        return true;
    }

    /**
     * Shared by every failure path, HTTP or network, so the latest dialog always carries the
     * newest error text.
     */
    public void showError(String message) {
        new Dialog(this, true, "Błąd", message, "OK", (dialog, which) -> dialog.dismiss(), null, null).showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Monitoring is tied to the visible screen: it starts here and stops in onPause.
        signalStrengthMonitor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        signalStrengthMonitor.stop();
    }
}
