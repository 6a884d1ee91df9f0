/*
 * Drives the community screens end to end under Robolectric against the in-JVM backend set up by
 * AppTest. Each test logs a seed user in, opens a screen by Intent and acts on its views. It then
 * checks both what lists and toasts show and what the backend tables hold. Lists are read through
 * their adapters with header and footer rows skipped. Network answers are awaited by polling with
 * waitFor or settle, since Volley delivers them from other threads. The main activity's controller
 * is kept in a field so a test can pause and resume it to make a page reload.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWLoginParam;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taobao.openimui.contact.FindContactActivity;
import com.taobao.openimui.sample.LoginSampleHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import cn.evvibex.second.bean.Problem;
import cn.evvibex.second.bean.ProblemComment;
import cn.evvibex.second.bean.Risky;
import cn.evvibex.second.mine.activity.MyArtiActivity;
import cn.evvibex.second.mine.activity.MyRiskyActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community: questions, detail and replies, posting with photos, reports, anonymous comments, my articles, IM pages. */
public class CommunityTest extends AppTest {

    /**
     * Set by openMain; postQuestionWithPhoto pauses and resumes it so the community page fetches
     * again.
     */
    ActivityController<MainActivity> main;

    /** Seed user 1 (张伟) logged in, with the IM kit the login chain makes. */
    void loginWithIm() throws Exception {
        login("13800000001", "abc12345");
        // The SDK is set up before its kit is fetched, and the kit then logs in with the same
        // phone number and an empty password.
        LoginSampleHelper.getInstance().initSDK_Sample(RuntimeEnvironment.getApplication());
        LoginSampleHelper.getInstance().getIMKit().getLoginService().login(YWLoginParam.createLoginParam("13800000001", ""), null);
    }

    /** MainActivity on one of its pages (2 community, 3 mine). */
    MainActivity openMain(int page) throws Exception {
        loginWithIm();
        // Reset before the build, so every test starts MainActivity from the same global value.
        AppGlobal.fromIndex = 0;
        // setup runs create, start and resume, so the page's first requests are sent before this
        // returns.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cur_page", page)).setup();
        // Idles for a second so the first answers land before anything reads the views.
        settle();
        return main.get();
    }

    /**
     * The id names a PullToRefreshListView; the ListView inside it holds the adapter, headers and
     * footers.
     */
    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The rows (adapter items) a list shows. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(ListView lv) {
        List<T> out = new ArrayList<>();
        // Only data rows are collected, from the header count up to the count minus the footers.
        // For example, with one header, one footer and a count of 5, positions 1 to 3 are read.
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) out.add((T) lv.getItemAtPosition(i));
        return out;
    }

    static View row(ListView lv, int i) {
        // i counts data rows only, so the header count is added before asking the adapter. A fresh
        // row view is built from a null convertView, not taken from the screen.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Drags the list up from its last row, as a user loads the next page. */
    static void pullUp(PullToRefreshListView v) throws Exception {
        ListView lv = v.getRefreshableView();
        // Scrolls one list height per item, which reaches the end as long as no row is taller than
        // the list.
        for (int i = 0; i < lv.getCount(); i++) lv.scrollListBy(lv.getHeight());
        long t = SystemClock.uptimeMillis();
        // With no move events in between, the list sees only a down at y 400 and an up at y 50,
        // 100 ms later: an upward drag of 350 pixels.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    static JSONObject row(String table, String key, String value) {
        // Looks up one backend record by a field value, so counters and flags can be checked on
        // the server side.
        return Backend.find(table, key, value);
    }

    static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 RGB image with one coloured pixel, written as a JPEG into the app cache.
        // postQuestionWithPhoto calls this again for the expected bytes, so the same name must
        // produce the same file each time.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xE35039);
        javax.imageio.ImageIO.write(img, "jpg", f);
        return f;
    }

    /** Job 1: the questions page lists questions newest first; a row opens its detail, an avatar the poster. */
    @Test
    public void questionsListOpensDetailAndProfile() throws Exception {
        // Page 2 is the community page, which lists the three seed questions once its answer
        // arrives.
        View page = openMain(2).findViewById(R.id.vp_view);
        ListView lv = list(page);
        waitFor(() -> rows(lv).size() == 3);
        // Newest first puts the highest id, 3, at row 0.
        Problem first = CommunityTest.<Problem>rows(lv).get(0);
        assertEquals("3", first.getId());
        assertEquals("生活", first.getTitle());
        assertEquals("张伟", text(row(lv, 0).findViewById(R.id.tv_item_name)));
        // Row 1 is question 2, whose reply count shows 1.
        assertEquals("1", text(row(lv, 1).findViewById(R.id.tv_item_comment)));

        // performItemClick takes an absolute position, so the header count is added to reach data
        // row 1, which is question 2.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
        // nextStarted removes the intent from the queue, so the later profile check sees only the
        // avatar's start.
        Intent detail = nextStarted();
        assertEquals(C1CommentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("problem_id"));

        // The avatar is clicked on a freshly built row view, so its listener must come from the
        // adapter's getView.
        click(row(lv, 1), R.id.iv_item_logo);
        Intent profile = nextStarted();
        assertEquals(AssistantInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("user_id"));
    }

    C1CommentActivity openDetail(String id) throws Exception {
        login("13800000001", "abc12345");
        C1CommentActivity a = start(C1CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), C1CommentActivity.class).putExtra("problem_id", id));
        // A non-empty reply counter is taken as the sign that the detail answer has arrived.
        waitFor(() -> text(a.findViewById(R.id.tv_comment_counter)).length() > 0);
        return a;
    }

    /** Job 2: the detail shows the question and its replies; a reply raises the count and reloads the list. */
    @Test
    public void detailShowsQuestionAndTakesReply() throws Exception {
        C1CommentActivity a = openDetail("1");
        assertEquals("张伟", text(a.findViewById(R.id.tv_item_name)));
        assertEquals("购物", text(a.findViewById(R.id.tv_tag)));
        assertEquals("（1）", text(a.findViewById(R.id.tv_comment_counter)));

        // The surrounding spaces let the test check, at newest.getContent, that the stored reply
        // is trimmed.
        type(a, R.id.et_comment, "  我也想知道  ");
        // The send button is looked up from the decor view, the root of the whole window.
        click(a.getWindow().getDecorView(), R.id.tv_comment_bar_send);
        // Two rows means the list reloaded with the new reply added to the single seed reply.
        waitFor(() -> rows(list(a.getWindow().getDecorView())).size() == 2);
        assertEquals("回复成功", toast());
        assertEquals("2", text(a.findViewById(R.id.tv_item_comment)));
        // A successful send must leave the input empty.
        assertEquals("", text(a.findViewById(R.id.et_comment)));
        ProblemComment newest = CommunityTest.<ProblemComment>rows(list(a.getWindow().getDecorView())).get(0);
        assertEquals("我也想知道", newest.getContent());
        assertEquals("张伟", newest.getName());
    }

    /** NewDynamicActivity from the community page's 发布; located in Nanjing when located is set (as the location fix does). */
    NewDynamicActivity openNewQuestion(boolean located) throws Exception {
        // Set before openMain so the new screen reads them when it is created; AppTest blanks them
        // again before the next test.
        AppGlobal.Longitude = located ? "118.797" : "";
        AppGlobal.Latitude = located ? "32.060" : "";
        View page = openMain(2).findViewById(R.id.vp_view);
        waitFor(() -> rows(list(page)).size() == 3);
        // layout_right is the title bar's right-hand action; follow builds the activity that the
        // action started.
        main.get().findViewById(R.id.layout_right).performClick();
        NewDynamicActivity a = (NewDynamicActivity) follow();
        // Waits for the spinner to hold three types and for a dialog to have been shown and
        // dismissed again, so startup loading has ended before the test types.
        waitFor(() -> ((Spinner) a.findViewById(R.id.sp_dynamic_type)).getCount() == 3 && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    void pickPhoto(NewDynamicActivity a, File f) {
        // The add button starts a picker for a result, and the test answers it at once with
        // RESULT_OK and a file Uri.
        a.findViewById(R.id.photo_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Job 3: 发布 with a type, a city and a photo uploads it, posts the question, and the list shows it on return. */
    @Test
    public void postQuestionWithPhoto() throws Exception {
        NewDynamicActivity a = openNewQuestion(true);
        // With coordinates set, the city label is filled from them.
        assertEquals("南京市", text(a.findViewById(R.id.tv_select_loc)));
        ((Spinner) a.findViewById(R.id.sp_dynamic_type)).setSelection(2);
        // Confirming the address picker as it opens replaces the located city with the picker's
        // selection.
        a.findViewById(R.id.layout_select_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The button is found by its label through the dialog's view tree.
        Button ok = findButton(picker.getWindow().getDecorView(), "确定");
        ok.performClick();
        assertEquals("无锡市", text(a.findViewById(R.id.tv_select_loc)));

        pickPhoto(a, photo("q.jpg"));
        type(a, R.id.et_content, "小区门口的快递柜坏了找谁？");
        a.findViewById(R.id.layout_right).performClick();
        // The screen finishing marks a complete post: the photo upload and the question post have
        // both answered.
        waitFor(a::isFinishing);
        assertEquals("发布成功", toast());

        // New records are appended, so the last record in the table is the question just posted.
        JSONObject posted = (JSONObject) Backend.table("problems").get(Backend.table("problems").size() - 1);
        // Spinner position 2 maps to theme 3 here, and to the title 求助 in the list below.
        assertEquals("3", posted.getString("theme_id"));
        assertEquals("320200", posted.getString("city_id"));
        String img = posted.getJSONArray("imgs").getString(0);
        // The stored image path is joined to ApiConfig.HOST and fetched, and its bytes must equal
        // a freshly written copy of the same photo, so the upload kept the file unchanged.
        byte[] served = Backend.readAll(new URL(ApiConfig.HOST + img).openStream());
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo("q.jpg").toPath()), served);

        // Pausing and resuming the kept controller makes the community page fetch again; the new
        // question then tops four rows.
        main.pause().resume();
        ListView lv = list(main.get().findViewById(R.id.vp_view));
        waitFor(() -> rows(lv).size() == 4);
        Problem top = CommunityTest.<Problem>rows(lv).get(0);
        assertEquals("小区门口的快递柜坏了找谁？", top.getContent());
        assertEquals("求助", top.getTitle());
        // The listed question carries exactly the image path the backend stored.
        assertEquals(Arrays.asList(img), top.getImgs());
    }

    /**
     * Depth-first search for a Button whose text equals the label; null when none matches.
     */
    static Button findButton(View v, String label) {
        if (v instanceof Button && label.equals(text(v))) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Commits a report on the ReportBadActivity the app just started, with reason 2. */
    Activity report() throws Exception {
        Activity r = follow();
        // The commit button must start disabled; choosing reason rb_2 is expected to enable it.
        assertFalse(r.findViewById(R.id.btn_commit).isEnabled());
        ((RadioButton) r.findViewById(R.id.rb_2)).setChecked(true);
        org.robolectric.shadows.ShadowToast.reset(); // an earlier report's toast is not this one's
        r.findViewById(R.id.btn_commit).performClick();
        // Polls for the toast because the report goes over the network.
        waitFor(() -> "举报成功".equals(toast()));
        return r;
    }

    /** Job 4: a question is reported from its detail, an anonymous comment from the comment list. */
    @Test
    public void reportQuestionAndAnonymousComment() throws Exception {
        C1CommentActivity a = openDetail("2");
        a.findViewById(R.id.layout_right).performClick();
        Activity r = report();
        // Idles the main looper for a simulated second, so a finish posted with a delay has run
        // before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(r.isFinishing());
        // Exactly one report is counted on question 2.
        assertEquals(1, row("problems", "id", "2").getIntValue("report_num"));

        // Opened directly by id 1, whose list holds one seed comment.
        RiskyActivity risky = start(RiskyActivity.class, new Intent(RuntimeEnvironment.getApplication(), RiskyActivity.class).putExtra("id", "1"));
        ListView lv = list(risky.getWindow().getDecorView());
        waitFor(() -> rows(lv).size() == 1);
        // The report link is inside the row, so it is clicked on a freshly built row view.
        click(row(lv, 0), R.id.tv_report);
        report();
        assertEquals(1, row("anonymous_comments", "anonymous_comment_id", "1").getIntValue("report_num"));
    }

    /** Job 5: the profile opens the comments about that person; writing one adds it to the list. */
    @Test
    public void anonymousCommentsAboutAPerson() throws Exception {
        login("13800000001", "abc12345");
        Activity profile = start(AssistantInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssistantInfoActivity.class).putExtra("user_id", "2"));
        // A filled user name marks the profile answer as arrived.
        waitFor(() -> !text(profile.findViewById(R.id.tv_username)).isEmpty());
        profile.findViewById(R.id.Linearlayout_risk).performClick();
        Intent open = nextStarted();
        // The profile passes the viewed user's id on to the comment list.
        assertEquals("2", open.getStringExtra("id"));
        ActivityController<RiskyActivity> c = Robolectric.buildActivity(RiskyActivity.class, open).setup();
        RiskyActivity risky = c.get();
        ListView lv = list(risky.getWindow().getDecorView());
        waitFor(() -> rows(lv).size() == 1);
        // user 1 wrote this one: the own flag shows, the report link does not
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.iv_flag).getVisibility());
        assertEquals(View.INVISIBLE, row(lv, 0).findViewById(R.id.tv_report).getVisibility());

        // The right-hand title action opens the comment editor for the same user id.
        risky.findViewById(R.id.layout_right).performClick();
        Activity edit = follow();
        assertEquals("2", edit.getIntent().getStringExtra("id"));
        type(edit, R.id.et_content, "很耐心");
        edit.findViewById(R.id.layout_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("发布成功", toast());

        // Pause and resume reload the list, which must then hold two rows with the new comment
        // first.
        c.pause().resume();
        waitFor(() -> rows(lv).size() == 2);
        assertEquals("很耐心", CommunityTest.<Risky>rows(lv).get(0).getContent());
    }

    /** Job 6: the mine page opens the comments received, each reportable. */
    @Test
    public void anonymousCommentsReceived() throws Exception {
        // Page 3 is the mine page; its my-comments entry is expected to open MyRiskyActivity.
        openMain(3).findViewById(R.id.layout_my_risky).performClick();
        Activity mine = follow();
        assertTrue(mine instanceof MyRiskyActivity);
        ListView lv = list(mine.getWindow().getDecorView());
        waitFor(() -> rows(lv).size() == 1);
        assertEquals("送货很准时，态度也好。", CommunityTest.<Risky>rows(lv).get(0).getContent());
        click(row(lv, 0), R.id.tv_report);
        report();
        // Reporting from the received list counts on the same record as reporting from a profile's
        // list.
        assertEquals(1, row("anonymous_comments", "anonymous_comment_id", "1").getIntValue("report_num"));
    }

    /** Job 7: my articles lists only my questions; deleting one asks first, then removes it. */
    @Test
    public void myArticlesListAndDelete() throws Exception {
        openMain(3).findViewById(R.id.layout_my_arti).performClick();
        Activity arti = follow();
        assertTrue(arti instanceof MyArtiActivity);
        ListView lv = list(arti.getWindow().getDecorView());
        waitFor(() -> rows(lv).size() == 2);
        // Every listed question must belong to the logged-in user 1.
        for (Problem p : CommunityTest.<Problem>rows(lv)) assertEquals("1", p.getUser_id());

        click(row(lv, 0), R.id.tv_item_del);
        // The latest dialog is the confirmation AlertDialog; its positive button confirms the
        // delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(lv).size() == 1);
        assertEquals("删除成功", toast());
        // The delete is soft: question 3 stays in the table with is_del set to 1.
        assertEquals("1", row("problems", "id", "3").getString("is_del"));

        // After the delete, data row 0 is question 1.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        assertEquals("1", nextStarted().getStringExtra("problem_id"));
    }

    /** Job 8: the contacts and conversations pages hold the IM fragments; 搜索 opens find-contact. */
    @Test
    public void imPagesShowContactsConversationsAndSearch() throws Exception {
        MainActivity m = openMain(2);
        // The title's radio buttons move this pager; its current item shows which page is open.
        ViewPager vp = m.findViewById(R.id.vp_view);
        ((RadioButton) m.findViewById(R.id.rb_title_b)).setChecked(true);
        settle();
        // rb_title_b moves the pager to index 1, where the right-hand action must start the
        // find-contact screen.
        assertEquals(1, vp.getCurrentItem());
        m.findViewById(R.id.layout_right).performClick();
        assertEquals(FindContactActivity.class.getName(), nextStarted().getComponent().getClassName());

        ((RadioButton) m.findViewById(R.id.rb_title_c)).setChecked(true);
        settle();
        assertEquals(2, vp.getCurrentItem());
        // Counts pager children whose layout_content holds a view; both IM pages must be filled,
        // giving 2.
        int filled = 0;
        for (int i = 0; i < vp.getChildCount(); i++) {
            ViewGroup content = vp.getChildAt(i).findViewById(R.id.layout_content);
            if (content != null && content.getChildCount() > 0) filled++;
        }
        assertEquals(2, filled);
    }

    /** Blank text is refused on every community form before anything is sent. */
    @Test
    public void blankContentIsRefused() throws Exception {
        // Opened without coordinates, so the blank check runs with no city set.
        NewDynamicActivity a = openNewQuestion(false);
        // Whitespace alone must count as empty.
        type(a, R.id.et_content, "   ");
        a.findViewById(R.id.layout_right).performClick();
        assertEquals("请输入有效内容", toast());
        // The refused screen stays open.
        assertFalse(a.isFinishing());

        Activity edit = start(RiskyEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), RiskyEditActivity.class).putExtra("id", "2"));
        type(edit, R.id.et_content, " ");
        edit.findViewById(R.id.layout_right).performClick();
        assertEquals("请输入有效内容", toast());

        C1CommentActivity detail = openDetail("1");
        // A newline alone counts as blank too.
        type(detail, R.id.et_comment, "\n");
        click(detail.getWindow().getDecorView(), R.id.tv_comment_bar_send);
        settle();
        assertEquals("请输入有效内容", toast());
        // The seed counts are unchanged (3 questions, 2 anonymous comments, 2 replies), so no
        // refused form reached the backend.
        assertEquals(3, Backend.table("problems").size());
        assertEquals(2, Backend.table("anonymous_comments").size());
        assertEquals(2, Backend.table("problem_replies").size());
    }

    /** A photo that cannot be sent stops the post: the screen stays open and no question is made. */
    @Test
    public void uploadFailureKeepsTheScreen() throws Exception {
        NewDynamicActivity a = openNewQuestion(true);
        // The file is picked while it exists and deleted before sending, so the upload cannot read
        // it.
        File gone = photo("gone.jpg");
        pickPhoto(a, gone);
        assertTrue(gone.delete());
        type(a, R.id.et_content, "有人吗");
        a.findViewById(R.id.layout_right).performClick();
        waitFor(() -> "上传失败".equals(toast()));
        settle();
        assertFalse(a.isFinishing());
        assertEquals(3, Backend.table("problems").size());
        // The latest dialog must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Pages follow each other without gaps: comments after the first ten, my articles after a delete, replies after a return or a reply. */
    @Test
    public void pagingLoadsEveryRowOnce() throws Exception {
        login("13800000001", "abc12345");
        // Twelve comments are added straight through the transport; with the one seed comment,
        // user 2 has 13.
        for (int i = 0; i < 12; i++) post("User/anonymous_comment", "help_user_id", "2", "content", "评论" + i);
        RiskyActivity risky = start(RiskyActivity.class, new Intent(RuntimeEnvironment.getApplication(), RiskyActivity.class).putExtra("id", "2"));
        PullToRefreshListView ptr = risky.findViewById(R.id.listview);
        // The first page holds ten rows; settle lets that load finish before the pull.
        waitFor(() -> rows(ptr.getRefreshableView()).size() == 10);
        settle();
        pullUp(ptr);
        // The pull must bring the remaining three rows; the loop below checks that no id comes
        // twice.
        waitFor(() -> rows(ptr.getRefreshableView()).size() == 13);
        List<String> ids = new ArrayList<>();
        for (Risky r : CommunityTest.<Risky>rows(ptr.getRefreshableView())) {
            assertFalse(ids.contains(r.getAnonymous_comment_id()));
            ids.add(r.getAnonymous_comment_id());
        }

        // Ten more questions by user 1, who already owns two, make 12 in all.
        for (int i = 0; i < 10; i++) post("Problem/post_ing", "content", "问题" + i, "theme_id", "1", "city_id", "", "img", "");
        MyArtiActivity arti = start(MyArtiActivity.class, null);
        PullToRefreshListView artiList = arti.findViewById(R.id.listview);
        waitFor(() -> rows(artiList.getRefreshableView()).size() == 10);
        click(row(artiList.getRefreshableView(), 0), R.id.tv_item_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete leaves 9 rows on screen and 11 on the server, so the next page must continue
        // from the rows shown: 9 + 2 = 11.
        waitFor(() -> rows(artiList.getRefreshableView()).size() == 9);
        pullUp(artiList);
        waitFor(() -> rows(artiList.getRefreshableView()).size() == 11);

        ActivityController<C1CommentActivity> c = Robolectric.buildActivity(C1CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), C1CommentActivity.class).putExtra("problem_id", "1")).setup();
        ListView replies = list(c.get().getWindow().getDecorView());
        waitFor(() -> rows(replies).size() == 1);
        // Coming back to the detail must not add the reply again, so the count stays at 1.
        c.pause().resume();
        settle();
        assertEquals(1, rows(replies).size());

        // a reply after the second page reloads the first, with the new reply on top and nothing twice
        for (int i = 0; i < 10; i++) post("Problem/replies", "problem_id", "2", "content", "回复" + i);
        // Question 2 now has 11 replies: the seed reply plus ten.
        C1CommentActivity d = openDetail("2");
        PullToRefreshListView dl = d.findViewById(R.id.listview);
        waitFor(() -> rows(dl.getRefreshableView()).size() == 10);
        settle();
        pullUp(dl);
        waitFor(() -> rows(dl.getRefreshableView()).size() == 11);
        type(d, R.id.et_comment, "再回一条");
        click(d.getWindow().getDecorView(), R.id.tv_comment_bar_send);
        // Waits for both the success toast and the end of the refresh, so the checked list is the
        // reloaded one.
        waitFor(() -> "回复成功".equals(toast()) && !dl.isRefreshing());
        List<String> seen = new ArrayList<>();
        for (ProblemComment p : CommunityTest.<ProblemComment>rows(dl.getRefreshableView())) {
            assertFalse(seen.contains(p.getContent()));
            seen.add(p.getContent());
        }
        // The new reply must be on top, and the loop above shows that no content appears twice.
        assertEquals("再回一条", seen.get(0));
    }

}
