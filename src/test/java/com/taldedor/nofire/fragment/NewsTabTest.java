/*
 * Robolectric tests of the news screens against the in-process NofireServer, each with a user
 * created and logged in first. One test opens the news tab of MainActivity and checks its tabs of
 * news types, a paged list that stops at the end, and the article page. Another test hosts the
 * older NewsFragment in a plain AppCompatActivity and checks its banner. The last opens an article
 * id that the server lacks and expects a toast. The helpers find, page and title locate views
 * inside the fragments, which are built asynchronously.
 */
package com.taldedor.nofire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.NewsInfoActivity;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsTabTest extends AppTest {

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in child order. It returns null when no view in the tree has the given type.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** The page of a news type, once the tabs are built (held by the host or by the tab fragment that shows them). */
    static View page(AppCompatActivity host, Class<?> type, String typeId) {
        // A one-element array lets the lambda store the view it found, because a lambda may only
        // capture effectively final locals.
        View[] page = new View[1];
        // The search covers the host's fragments and one level of their child fragments, since the
        // type pages can sit under a tab fragment. A page counts only once its view exists. The
        // result of waitFor is not checked here, so page[0] can still be null.
        waitFor(() -> (page[0] = host.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> java.util.stream.Stream.concat(java.util.stream.Stream.of(f), f.getChildFragmentManager().getFragments().stream()))
                .filter(f -> type.isInstance(f) && typeId.equals(f.getArguments().getString("typeId")) && f.getView() != null)
                .findFirst().map(f -> f.getView()).orElse(null)) != null);
        return page[0];
    }

    static String title(RecyclerView list, int i) {
        return ((TextView) HomeSafeFragmentTest.row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void newsTabShowsTypesAndPagedListAndOpensTheArticle() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to the news tab. The tab layout only exists after the news
        // fragment has been attached, which is why the wait below checks for null first.
        main.findViewById(R.id.rb_news).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.tab) != null && ((TabLayout) main.findViewById(R.id.tab)).getTabCount() == 2));
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals("消防知识", tabs.getTabAt(0).getText().toString());
        // The page of type "1", the type of the first tab.
        View page = page(main, NewNewsChildFragment.class, "1");
        RecyclerView list = page.findViewById(R.id.lv_news);
        // type 1 holds four news; the one of state 1 is a banner item and stays out of the list; newest first
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("灭火器的使用方法", title(list, 0));

        TextView footer = (TextView) find(page, ClassicsFooter.class);
        footer.performClick();   // load more: page 2 is empty, the list stays and no more is asked for
        // The footer's text shows that the empty page 2 ended the paging.
        assertTrue(waitFor(() -> "没有更多数据了".equals(footer.getText().toString())));
        // The empty-list view stays hidden because the rows already loaded were kept.
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());

        HomeSafeFragmentTest.row(list, 0).performClick();
        Activity info = next(main);
        assertEquals(NewsInfoActivity.class, info.getClass());
        // The article page shows the text of the news behind the first row, which is the newest
        // one.
        assertTrue(waitFor(() -> visibleTexts(info).toString().contains("灭火器压力表")));
    }

    @Test
    public void olderNewsFragmentPutsStateOneNewsInTheBanner() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // NewsFragment goes straight into the content view of a bare AppCompatActivity. Its pages
        // sit in its child fragment manager, which is why page() searches one level down.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsFragment.newInstance()).commitNow();
        View page = page(host, NewsChildFragment.class, "2");
        RecyclerView list = page.findViewById(R.id.lv_news);
        // Type "2" has one news item in the list. Its state-1 news goes to the banner instead.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        TextView footer = (TextView) find(page, ClassicsFooter.class);
        footer.performClick();   // load more past the end: the row stays and no more is asked for
        assertTrue(waitFor(() -> "没有更多数据了".equals(footer.getText().toString())));
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // The banner's first child is used as its pager. It should hold one page, and a click on
        // that page must open the news with id "104".
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getChildCount() == 1));
        pager.getChildAt(0).performClick();
        assertEquals("104", next(host).getIntent().getStringExtra("NewsID"));
    }

    @Test
    public void unknownArticleIsReported() {
        NofireServer.addUser("13800138000", "secret1");
        login("13800138000", "secret1");
        // NewsInfoActivity is started directly with an id that the server has no article for.
        Robolectric.buildActivity(NewsInfoActivity.class,
                new android.content.Intent().putExtra("NewsID", "999")).setup();
        assertTrue(waitFor(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
