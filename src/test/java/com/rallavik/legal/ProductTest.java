/*
 * Runs the product list and detail screens against AppTestBase's server, whose record of request
 * paths lets tests count calls. It covers the first load, pull-to-refresh, load more and the
 * no-more-data state, and opening a detail. It also checks that the refresh indicator ends after
 * failed requests and that a failed detail request reaches AppActivity's toast.
 */
package com.rallavik.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyConfig;
import com.rallavik.legal.http.api.ProductApi;
import com.rallavik.legal.ui.activity.DetailActivity;
import com.rallavik.legal.ui.activity.DetailCommitActivity;
import com.rallavik.legal.ui.activity.HomeActivity;
import com.rallavik.legal.ui.adapter.HomeAdapter;
import com.rallavik.legal.ui.fragment.StatusFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProductTest extends AppTestBase {

    private static long listRequests() {
        // Counts only exact /product/list paths in the server's record of requests.
        return server.requests.stream().filter("/product/list"::equals).count();
    }

    private static boolean noMoreData(SmartRefreshLayout layout) throws Exception {
        // The no-more-data state is read from SmartRefreshLayout's private field by reflection, so
        // a renamed field breaks this helper.
        java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        field.setAccessible(true);
        return field.getBoolean(layout);
    }

    @Test
    public void listLoadsRefreshesPagesAndOpensDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_status_list);
        // The first load has finished once all three products from the server are in the adapter.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The RecyclerView makes no child views until it is measured and laid out; 1080 by 1920
        // leaves room for all three rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Contract review", ((TextView) list.getChildAt(0)).getText().toString());
        // Tapping the first row, product id 1, opens DetailActivity with that id as an Integer
        // extra.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getSerializableExtra(DetailActivity.INTENT_KEY_IN_ID));

        SmartRefreshLayout refresh = home.findViewById(R.id.rl_status_refresh);
        long before = listRequests();
        refresh.autoRefresh();
        // One more list request shows the refresh reached the server, and the next second lets the
        // indicator finish.
        idleUntil(() -> listRequests() == before + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Load more is the listener's call, as the layout makes it at the list's end.
        StatusFragment status = (StatusFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        status.onLoadMore(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With 3 items in the list, more data is still expected.
        assertFalse(noMoreData(refresh));
        // With 100 items in the adapter, the next load more sets the no-more-data flag.
        adapter.setData(Collections.nCopies(100, new ProductApi.Bean(9, "More")));
        status.onLoadMore(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(noMoreData(refresh));
    }

    @Test
    public void failedRefreshStopsTheIndicator() throws Exception {
        // Points EasyHttp at a path the server fails. The activity is built afterwards, so its
        // first load fails too.
        EasyConfig.getInstance().setServer(server.getUrl() + "offline/");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SmartRefreshLayout refresh = home.findViewById(R.id.rl_status_refresh);
        refresh.autoRefresh();
        // The first load and the refresh each send one request, so a count of two means both were
        // tried.
        idleUntil(() -> server.requests.stream().filter("/offline/product/list"::equals).count() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the failures the layout is back to RefreshState.None rather than left refreshing.
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static DetailActivity detail(int id) {
        // DetailActivity reads the product id from INTENT_KEY_IN_ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(DetailActivity.INTENT_KEY_IN_ID, id);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheProductAndOpensCommit() throws Exception {
        DetailActivity detail = detail(2);
        TextView title = detail.findViewById(R.id.title);
        // The title appears once the detail request for id 2 has answered.
        idleUntil(() -> "Labour dispute advice".contentEquals(title.getText()));
        assertEquals("2026-11-05 14:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        ImageView top = detail.findViewById(R.id.topLogo);
        ImageView center = detail.findViewById(R.id.centerLogo);
        // Glide loads the two logos from the server off the main thread, so the test waits for
        // both drawables.
        idleUntil(() -> top.getDrawable() != null && center.getDrawable() != null);
        assertTrue(server.requests.containsAll(Arrays.asList("/logo/top.png", "/logo/center.png")));
        // The btn view opens DetailCommitActivity.
        detail.findViewById(R.id.btn).performClick();
        assertEquals(DetailCommitActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestReachesTheOwnerAndChangesNothing() throws Exception {
        DetailActivity detail = detail(99);
        // Id 99 makes the server answer 404, and AppActivity.onFail shows the exception message as
        // a toast.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 404"));
        // The failed request leaves the title as the layout had it, empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }
}
