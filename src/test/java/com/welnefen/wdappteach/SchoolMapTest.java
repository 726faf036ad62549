/*
 * Exercises the school map against a local server with the device fixed at 31.2304, 121.4737 and
 * the needed permissions granted. SchoolMapActivity searches near that fix, shows the hit count,
 * places markers and fills a list. Picking a school fills a detail panel, and navigation and
 * dialling start from that panel. SchoolMapListActivity browses the city's schools by district;
 * the test pauses the map while the list is open and resumes it afterwards. Each opened screen is
 * remembered so @After can destroy it.
 */
package com.welnefen.wdappteach;

import static com.welnefen.wdappteach.TestSupport.contains;
import static com.welnefen.wdappteach.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.welnefen.wdappteach.activity.MapNaviActivity;
import com.welnefen.wdappteach.activity.SchoolMapActivity;
import com.welnefen.wdappteach.activity.SchoolMapListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** The campus map: the teacher's fix, the schools near it, the city's list, navigation and the phone. */
@RunWith(RobolectricTestRunner.class)
public class SchoolMapTest {

    private ReplacementServer server;
    /**
     * Every controller built here is added so closeScreens can tear it down after the test, even
     * when an assertion fails midway.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The teacher stands at People's Square, Shanghai, with location granted and GPS on. */
    @Before
    public void locate() throws Exception {
        server = TestSupport.server();
        TestSupport.logIn(server);
        Application app = RuntimeEnvironment.getApplication();
        // Phone state, both location levels and external storage are granted up front, so no
        // permission request interrupts the screens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.deviceAt(31.2304, 121.4737);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Already destroyed screens are skipped; the rest go through pause, stop and destroy
            // in lifecycle order.
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
    }

    /** The map screen once its search near the fix has answered. */
    private ActivityController<SchoolMapActivity> openMap() throws InterruptedException {
        ActivityController<SchoolMapActivity> controller = Robolectric.buildActivity(SchoolMapActivity.class).setup();
        screens.add(controller);
        TextView found = controller.get().findViewById(R.id.map_num_tv);
        // The hit count is written when the search answers, so a non-empty label signals that the
        // data has arrived.
        waitFor(() -> found.getText().length() > 0);
        return controller;
    }

    private static AMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.mapView)).getMap();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list that shows this text. */
    private static void tap(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh through the adapter with no convertView, so rows outside the
            // laid-out area are found too. performItemClick then calls the list's item listener
            // with that position and id.
            View row = adapter.getView(i, null, list);
            if (contains(row, text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // Fails the test, naming the text, when no row matches.
        throw new AssertionError("no row shows " + text);
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // A tolerance of 1e-6 degrees is about 0.11 m of latitude, tight enough to tell the
        // schools apart.
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    @Test
    public void theMapMarksTheSchoolsWithinTenKilometresOfTheTeacher() throws Exception {
        SchoolMapActivity screen = openMap().get();
        assertEquals("共找到“示例教育”相关3条", text(screen, R.id.map_num_tv));
        waitFor(() -> map(screen).getMapScreenMarkers().size() == 3);   // the screen adds them on a worker thread
        List<Marker> markers = map(screen).getMapScreenMarkers();
        assertEquals(3, markers.size());
        assertAt(new LatLng(31.2336, 121.4752), markers.get(0).getPosition());
        assertAt(new LatLng(31.195, 121.437), markers.get(1).getPosition());
        assertAt(new LatLng(31.299, 121.514), markers.get(2).getPosition());
        // The camera is centred on the teacher's fix rather than on a school, at zoom 14.
        CameraPosition camera = map(screen).getCameraPosition();
        assertAt(new LatLng(31.2304, 121.4737), camera.target);
        assertEquals(14f, camera.zoom, 0f);
        assertEquals(3, ((ListView) screen.findViewById(R.id.map_lv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.base_head_right_course_tv).getVisibility());
    }

    @Test
    @Config(shadows = ShadowCityGeocoder.class)
    public void aSchoolPickedInTheCitysListCentresTheMapAndIsTheRoutesEnd() throws Exception {
        // Only this test installs ShadowCityGeocoder through @Config, and its static city must be
        // set before the map opens and geocodes the fix.
        ShadowCityGeocoder.setCity("上海市");
        ActivityController<SchoolMapActivity> controller = openMap();
        SchoolMapActivity screen = controller.get();
        ImageView photo = screen.findViewById(R.id.choose_map_address_iv);
        tap(screen.findViewById(R.id.map_lv), "示例教育仁和会计人民广场校区");
        // The tapped school has a photo, and the loop waits until it is drawn. That makes the
        // later null check show the photo was cleared rather than never loaded.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // Picasso hands its results on in timed batches
            return photo.getDrawable() != null;
        });

        screen.findViewById(R.id.base_head_right_course_tv).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SchoolMapListActivity.class.getName(), next.getComponent().getClassName());
        // The map is paused and stopped as it would be behind the list screen, and the list is
        // built from the intent the map started.
        controller.pause().stop();
        ActivityController<SchoolMapListActivity> listController = Robolectric.buildActivity(SchoolMapListActivity.class, next).setup();
        screens.add(listController);
        SchoolMapListActivity list = listController.get();
        ListView districts = list.findViewById(R.id.maplist1), schools = list.findViewById(R.id.maplist2);
        waitFor(() -> schools.getAdapter() != null);
        assertEquals(4, districts.getAdapter().getCount());  // 黄浦, 徐汇, 杨浦, 松江: the city's districts with a school
        // Before any district is tapped, the school list already shows one school.
        assertEquals(1, schools.getAdapter().getCount());
        tap(districts, "松江区");
        tap(schools, "示例教育仁和会计松江大学城校区");
        // Picking a school finishes the list screen.
        assertTrue(list.isFinishing());

        // No activity result is delivered here; resuming the map is all that brings the pick in.
        controller.start().resume();
        LatLng songjiang = new LatLng(31.055, 121.22);
        assertAt(songjiang, map(screen).getCameraPosition().target);
        // The test takes the last marker on the map as the picked school's.
        Marker picked = map(screen).getMapScreenMarkers().get(map(screen).getMapScreenMarkers().size() - 1);
        assertEquals("示例教育仁和会计松江大学城校区", picked.getTitle());
        assertTrue(picked.isInfoWindowShown());
        assertEquals("示例教育仁和会计松江大学城校区", text(screen, R.id.choose_map_title));
        assertEquals("松江区文汇路300号", text(screen, R.id.choose_map_address_tv));
        // The earlier school's photo must be cleared when a school without photos is picked.
        assertNull(photo.getDrawable());  // a school without photos shows none

        // The route intent takes the teacher's fix as its start and the picked school's
        // coordinates as its end.
        screen.findViewById(R.id.navigation_ll).performClick();
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapNaviActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(31.2304, route.getDoubleExtra("latitude1", 0), 1e-6);
        assertEquals(31.055, route.getDoubleExtra("latitude2", 0), 1e-6);
        assertEquals(121.22, route.getDoubleExtra("longitude2", 0), 1e-6);
    }

    @Test
    public void phoneDialsTheNumberTheServerGives() throws Exception {
        SchoolMapActivity screen = openMap().get();
        tap(screen.findViewById(R.id.map_lv), "示例教育仁和会计徐家汇校区");
        // The two-button row appears once a school is picked from the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.two_button_ll).getVisibility());
        screen.findViewById(R.id.phone_ll).performClick();
        // A one-element array holds the intent because the lambda can only capture effectively
        // final locals; once it is set, the first operand short-circuits the check.
        Intent[] dial = new Intent[1];
        // The number is fetched from the server after the tap, so the dial intent arrives later
        // and is polled for.
        waitFor(() -> dial[0] != null || (dial[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in rather than
        // placing the call.
        assertEquals(Uri.parse("tel:4006001234"), dial[0].getData());
        assertTrue(server.hits.contains("/appuse/student/phone-num.html"));
    }
}
