/*
 * Tests the label and keyword search screens against the replacement server, reading its stored
 * data to check what the screens send. The label tests build the label screen from the teacher's
 * label ids in that data. They lay the list out by hand so its flow layouts have tags to click.
 * After a change is saved they check the stored ids, or with no label chosen they check that a
 * toast appears and no update request is made. The search tests wait for the server's three
 * keywords. Then they check that a keyword tag or typed text opens HomeTopicActivity with the
 * keyword encoded into the URL, and that empty text opens nothing.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.welnefen.wdappteach.activity.HomeTopicActivity;
import com.welnefen.wdappteach.activity.LabelActivity;
import com.welnefen.wdappteach.activity.SearchActivity;
import com.welnefen.wdappteach.model.LabelEntity1;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import server.ReplacementServer;

/** The teacher's labels, search by keyword, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class LabelsAndSearchTest {

    /**
     * Kept per test so assertions can read the server's stored labels and its record of requested
     * paths.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
    }

    /** The tag of a label group's flow layout that shows this text. */
    private static View tag(TagFlowLayout group, String text) {
        // Returns the first child showing the text, or null; callers cast or click it directly, so
        // a missing tag ends the test with an exception.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (contains(group.getChildAt(i), text)) return group.getChildAt(i);
        }
        return null;
    }

    private static TagFlowLayout group(ListView list, int index) {
        // Robolectric runs no layout pass on its own, so the ListView has no row views until
        // measured and laid out; 480 by 4000 exact pixels leaves room for both groups.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The index counts laid-out child rows, which here are all the adapter's rows because the
        // list is tall enough.
        return list.getChildAt(index).findViewById(R.id.fly_label);
    }

    /** The teacher's labels as the screen is handed them: the server's list for the teacher. */
    private ArrayList<LabelEntity1> teachersLabels() {
        // Only ids are filled in, one entry per id in the teacher's "1001" array of the labels
        // data.
        ArrayList<LabelEntity1> mine = new ArrayList<>();
        for (JsonElement id : server.data("labels").getAsJsonObject().getAsJsonObject("teachers").getAsJsonArray("1001")) {
            LabelEntity1 l = new LabelEntity1();
            l.setLabel_id(id.getAsString());
            mine.add(l);
        }
        return mine;
    }

    private LabelActivity labels() throws Exception {
        // The screen is started the way its caller would, with the attention flag and the
        // teacher's current labels as extras.
        Intent i = new Intent().putExtra("attention", "1").putParcelableArrayListExtra("label_list", teachersLabels());
        LabelActivity a = Robolectric.buildActivity(LabelActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.lv_label);
        // Two groups must be in the adapter before any tag lookup, since the groups come from a
        // server request.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return a;
    }

    @Test
    public void allLabelsShowWithTheTeachersChosenAndTheNewChoiceIsStored() throws Exception {
        LabelActivity a = labels();
        assertTrue(contains(a.getWindow().getDecorView(), "添加标签"));
        ListView list = a.findViewById(R.id.lv_label);
        // The first group's tags are checked exactly where the teacher's stored list has their id.
        assertTrue(((Checkable) tag(group(list, 0), "数学")).isChecked());
        assertFalse(((Checkable) tag(group(list, 0), "英语")).isChecked());
        assertTrue(contains(list.getChildAt(1), "会计实务"));

        // Clicking an unchecked tag adds it, so saving should send both the old and the new id.
        tag(group(list, 0), "英语").performClick();
        a.findViewById(R.id.tv_right).performClick();
        waitFor(a::isFinishing);
        // The stored ids are compared as a set, since the test fixes no order for the array the
        // server writes.
        Set<String> stored = new HashSet<>();
        for (JsonElement id : server.data("labels").getAsJsonObject().getAsJsonObject("teachers").getAsJsonArray("1001")) stored.add(id.getAsString());
        assertEquals(Set.of("20150839", "20150841"), stored);
    }

    @Test
    public void withNothingChosenNothingIsSent() throws Exception {
        LabelActivity a = labels();
        ListView list = a.findViewById(R.id.lv_label);
        tag(group(list, 0), "数学").performClick(); // the one chosen label is unchosen
        a.findViewById(R.id.tv_right).performClick();
        // Idling runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择您要关注的标签", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The hit list holds the paths the server has served; the update path being absent shows
        // no save was sent.
        assertFalse(server.hits.contains("/appteacher/label/update.html"));
    }

    private SearchActivity search() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout keywords = a.findViewById(R.id.id_flowlayout);
        // The three keyword tags come from the server, so the test waits for them before clicking.
        waitFor(() -> keywords.getChildCount() == 3);
        return a;
    }

    private static String openedUrl(SearchActivity a) {
        // Idling 100 ms of fake time lets work posted with a short delay run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeTopicActivity.class.getName(), topic.getComponent().getClassName());
        return topic.getStringExtra("h5_url");
    }

    @Test
    public void aServerKeywordOpensItsSearchResultsPage() throws Exception {
        SearchActivity a = search();
        TagFlowLayout keywords = a.findViewById(R.id.id_flowlayout);
        assertTrue(contains(keywords, "初级会计"));
        tag(keywords, "税务实操").performClick();
        // The keyword is appended as the value of the last query parameter.
        assertEquals("http://mapp.company.example//index.php?m=&c=search&a=list_search&sea=税务实操", openedUrl(a));
    }

    @Test
    public void aTypedKeywordIsSearchedAndAnEmptyOneIsNot() throws Exception {
        SearchActivity a = search();
        a.findViewById(R.id.search_iv).performClick();
        // An empty field gives this toast and starts no screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("非搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.search_et)).setText("Excel");
        a.findViewById(R.id.search_iv).performClick();
        assertEquals("http://mapp.company.example//index.php?m=&c=search&a=list_search&sea=Excel", openedUrl(a));
    }

    @Test
    public void aTypedKeywordWithAnAmpersandOpensTheResultsForTheWholeKeyword() throws Exception {
        SearchActivity a = search();
        ((EditText) a.findViewById(R.id.search_et)).setText("R&D");
        a.findViewById(R.id.search_iv).performClick();
        // The ampersand is sent as %26, so the whole keyword stays one parameter value; left raw,
        // the text after it would read as a separate parameter.
        assertEquals("http://mapp.company.example//index.php?m=&c=search&a=list_search&sea=R%26D", openedUrl(a));
    }
}
