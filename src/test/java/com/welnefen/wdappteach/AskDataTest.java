/*
 * Checks that Repository, built over the remote and local ask sources, fetches the logged-in
 * teacher's questions from the ReplacementServer. After its in-memory cache is cleared, the same
 * questions must come from the local database, with no further server request. The all helper
 * turns the callback-based getAll into a blocking call that returns the first answer.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.PHONE;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.welnefen.wdappteach.data.DataSource;
import com.welnefen.wdappteach.data.LocalDataSource;
import com.welnefen.wdappteach.data.RemoteDataSource;
import com.welnefen.wdappteach.data.Repository;
import com.welnefen.wdappteach.model.AskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** The ask data layer: the teacher's questions from the server, kept in the local database and read back from it. */
@RunWith(RobolectricTestRunner.class)
public class AskDataTest {

    /**
     * Only the first callback counts, because the method returns got.get(0).
     */
    private static List<AskBean> all(DataSource source) throws Exception {
        List<List<AskBean>> got = new ArrayList<>();
        source.getAll(new DataSource.LoadAllCallback() {
            @Override
            public void onLoaded(List<AskBean> items) {
                got.add(items);
            }

            @Override
            public void onDataNotAvailable() {
                // A "no data" answer is recorded as an empty list, so the wait ends either way and
                // the size assertion reports the failure instead of a timeout.
                got.add(new ArrayList<>());
            }
        });
        // Blocks until one of the two callbacks has run, whichever thread delivers it.
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void theTeachersQuestionsComeFromTheServerAndAreKeptOnTheDevice() throws Exception {
        ReplacementServer server = TestSupport.server();
        TestSupport.logIn(server);
        Context c = ApplicationProvider.getApplicationContext();
        LocalDataSource local = LocalDataSource.getInstance(c);
        Repository repository = Repository.getInstance(RemoteDataSource.getInstance(c), local);

        List<AskBean> asks = all(repository);
        assertEquals(2, asks.size());
        assertTrue(server.hits.contains("/appuse/ask/ask-list.html"));
        assertEquals("增值税发票怎么认证？", asks.get(0).getMessage()); // newest first
        assertEquals("借贷记账法怎么理解？", repository.getAllData().get(1).getMessage());

        // the device keeps the teacher's questions: once the cache is gone they are read back without the server
        server.hits.clear();
        // With the memory cache gone, the next getAll has to be answered by the local source.
        repository.clearCache();
        List<AskBean> kept = all(repository);
        assertEquals(2, kept.size());
        // Fields beyond the message, including the image list, must survive the round trip through
        // the local database.
        assertEquals("502", kept.get(0).getAskId());
        assertEquals(PHONE, kept.get(0).getToMobile());
        assertEquals(List.of("http://wenda.company.example/files/ask-502.png"), kept.get(0).getImg());
        assertFalse(server.hits.contains("/appuse/ask/ask-list.html"));
    }
}
