/*
 * Shared base for the Robolectric tests. Each test gets a fresh MockWebServer on port 8080, queues
 * JSON answers in the order MainActivity will ask for them, launches the activity with fixed
 * extras and pumps the main looper until the screen settles. The 2000dp-tall screen lets all six
 * task rows be laid out at once, so rows can be found by adapter position.
 */
package com.galvador.serwismobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvador.serwismobile.Data.GasDroid.PozycjaOperacjiTask;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts MainActivity as the screens before it would, against a MockWebServer on the port that
 * the server_url setting names.
 */
@Config(qualifiers = "h2000dp")
public abstract class AppTest {

    /**
     * Z1 has status 16 and Z2 has status 20, so starting on Z2 gives read-only rows.
     */
    public static final String ORDERS = "[{\"GUID\":\"Z1\",\"status\":16},{\"GUID\":\"Z2\",\"status\":20}]";
    /**
     * Covers tasktypes 1, 2 and 3, a type-3 task whose list has a single entry, and type 9, which
     * the tests expect to be shown as a data error.
     */
    public static final String TASKS = "["
            + "{\"tasktype\":1,\"lp\":1,\"nazwa\":\"Szczelność\",\"value_act\":\"\",\"idn\":\"T1\",\"cuid\":\"C1\"},"
            + "{\"tasktype\":1,\"lp\":2,\"nazwa\":\"Zawór\",\"value_act\":\"TAK\",\"idn\":\"T2\",\"cuid\":\"C2\"},"
            + "{\"tasktype\":2,\"lp\":3,\"nazwa\":\"Ciśnienie\",\"value_act\":\"7\",\"opis_act\":\"stare\",\"idn\":\"T3\",\"cuid\":\"C3\"},"
            + "{\"tasktype\":3,\"lp\":4,\"nazwa\":\"Typ\",\"value_act\":\"\",\"valuelist\":\"A;B;C\",\"idn\":\"T4\",\"cuid\":\"C4\"},"
            + "{\"tasktype\":3,\"lp\":5,\"nazwa\":\"Uwagi\",\"value_act\":\"\",\"valuelist\":\"brak\",\"idn\":\"T5\",\"cuid\":\"C5\"},"
            + "{\"tasktype\":9,\"lp\":6,\"nazwa\":\"?\",\"value_act\":\"\",\"idn\":\"T6\",\"cuid\":\"C6\"}]";

    public MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(8080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Queues the given answers, starts MainActivity on order guid of trip W1 and waits for them. */
    public MainActivity start(String guid, MockResponse... responses) {
        // Answers are served in queue order, so the orders answer must come before the tasks
        // answer.
        for (MockResponse response : responses) {
            server.enqueue(response);
        }
        MainActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("token", "tok").putExtra("cookie", "ck").putExtra("wyjazd", "W1")
                .putExtra("guid", guid).putExtra("instguid", "I1"));
        // Waits for either outcome: tasks loaded or an error dialog shown. A dialog left over from
        // an earlier start in the same test would end the wait at once.
        idleUntil(() -> activity.tasks != null || ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    public static MainActivity launch(Intent intent) {
        // setup() runs create, start and resume, so the first request and the signal monitor are
        // both under way on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    public static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /** Runs the main looper, the answers that arrive on it and their animations until done holds, for at most 5 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The loop runs at least once and returns without error on timeout, so callers assert
        // afterwards. Each pass advances looper time by 100 ms and sleeps 20 ms of real time,
        // which gives the OkHttp threads time to post answers onto the looper.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Collects value_act of each task in list order, for comparison against expected lists.
     */
    public static List<String> values(MainActivity activity) {
        List<String> values = new ArrayList<>();
        for (PozycjaOperacjiTask task : activity.tasks) {
            values.add(task.getValue_act());
        }
        return values;
    }
}
