/*
 * Exercises the chat from a logged-in supplier account through the main screen and ChatActivity.
 * It covers sending, receiving through deliverIncoming, the long-press menu's copy and recall,
 * deleting a conversation, and the unread badge on the third tab. Each test resets the test
 * server, logs in, and then builds MainActivity from the intent that the login started. The
 * helpers read the UI by position and flatten visible TextViews into "a|b|" strings for
 * comparison. Delivery and list refreshes arrive asynchronously, so checks wait through
 * Screens.until.
 */
package com.torrovan.anydoor.hxim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.CompanyDetailActivity;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.hxim.cache.ImManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat with a job seeker or an HR contact from a supplier account; the 消息 tab's list and badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Kept as a controller rather than just the activity, so that tests can pause and resume the
     * main screen, which makes it recount the badge.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void seed() throws Exception {
        TestServer.reset();
        Screens.login("13800000001", "123456");
        // Screens.started() gives the intent the login launched, so the main screen opens as it
        // would after a real login.
        main = Robolectric.buildActivity(MainActivity.class, Screens.started()).setup();
    }

    /** Opens a chat as the rows' chat buttons do (jobseekerAdapter: chatType 1, userId, nickName). */
    private Activity chat(String userId) {
        // The extras mirror those of the rows' chat buttons; only the userId varies between tests.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(main.get(), ChatActivity.class)
                .putExtra("chatType", 1).putExtra("userId", userId).putExtra("nickName", "刘洋")).setup().get();
    }

    private static void send(Activity chat, String text) {
        // The input menu's first child is the input bar. Within it, child 0 is the text box and
        // child 2 the send button, so any reordering of that bar breaks send().
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.input_menu)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(2).performClick();
    }

    private static ListView messages(Activity chat) {
        // The chat's messages are read through the ListView inside EaseChatMessageList, not
        // through the SDK.
        return ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
    }

    /** A row as the list shows it. */
    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no recycled view, so it reflects the adapter's
        // data even when the ListView has not laid out that position.
        return list.getAdapter().getView(position, null, list);
    }

    /** The visible texts under a view. */
    private static String texts(View v) {
        // Hidden or gone views add nothing, so the tab reads "1|消息|" with one unread message and
        // "消息|" with none.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the descent, giving its text followed by a "|" separator.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        // Other groups concatenate their children's texts in child order; a view that is neither a
        // TextView nor a group gives "".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private ListView newsTab() {
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        ListView list = main.get().findViewById(R.id.list);
        return list;
    }

    private String badge() {
        // The badge is the visible text of that tab, with the unread count ahead of the label.
        return texts(((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(2));
    }

    @Test
    public void sendTwoMessagesToAJobSeeker() {
        Activity chat = chat("30001");
        send(chat, "你好");
        send(chat, "明天来面试");
        ListView list = messages(chat);
        // Sending is asynchronous, so the test waits until the adapter holds both rows; row 1 is
        // then the later message.
        Screens.until("both messages", () -> list.getAdapter().getCount() == 2);
        assertTrue(texts(row(list, 1)).contains("明天来面试"));
        // The SDK keys the conversation by the peer's user id, and it must hold exactly the two
        // sent messages.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("30001").getAllMsgCount());
    }

    @Test
    public void receivedMessageIsCountedUntilTheChatIsOpened() throws Exception {
        ListView list = newsTab();
        // deliverIncoming takes sender, receiver, chat type and text; here user 30001 writes to
        // 10001, the logged-in user, while the tab is showing.
        EMClient.getInstance().chatManager().deliverIncoming("30001", "10001", EMMessage.ChatType.Chat, "我到了");
        Screens.until("the badge", () -> badge().equals("1|消息|"));
        assertTrue(texts(row(list, 0)).contains("我到了"));

        // Clicking the conversation starts the chat, and the started intent must carry the sender
        // as userId.
        list.performItemClick(row(list, 0), 0, 0);
        Intent intent = Screens.started();
        assertEquals("30001", intent.getStringExtra("userId"));
        Screens.open(intent);
        // Once the chat has been opened, pausing and resuming the main screen makes it recount, so
        // the count disappears and only the label remains.
        main.pause().resume();
        assertEquals("消息|", badge());
    }

    @Test
    public void copyAndRecallFromTheLongPressMenu() throws Exception {
        Activity chat = chat("30001");
        send(chat, "你好");
        send(chat, "发错了");
        ListView list = messages(chat);
        Screens.until("both messages", () -> list.getAdapter().getCount() == 2);

        // A long press starts a menu activity for a result. Robolectric does not pass results
        // between activities, so the test opens the menu, clicks an entry, and hands the result
        // back to the chat by hand.
        row(list, 0).performLongClick();
        Intent menuIntent = Screens.started();
        Activity menu = Screens.open(menuIntent);
        click(menu, "复制");
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the first message's text on the clipboard.
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, 1).performLongClick();
        menuIntent = Screens.started();
        menu = Screens.open(menuIntent);
        click(menu, "撤回");
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("30001");
        // Recall completes asynchronously and marks the last message with message_recall. The
        // count stays at 2, and row 1 then shows the recall notice.
        Screens.until("the recall notice", () -> conversation.getLastMessage().getBooleanAttribute("message_recall", false));
        assertEquals(2, conversation.getAllMsgCount());
        Screens.until("the notice row", () -> texts(row(list, 1)).contains("你撤回了一条消息"));
    }

    private static void click(Activity menu, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case.
        // found.get(0) throws if no view matches, which fails the test at the click.
        menu.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void badgeCountsBeforeTheNewsTabIsShown() {
        // Main is paused before delivery, so the message arrives while nothing is listening. The
        // badge must be correct right after resume, with no wait.
        main.pause();
        EMClient.getInstance().chatManager().deliverIncoming("30001", "10001", EMMessage.ChatType.Chat, "我到了");
        main.resume();
        assertEquals("1|消息|", badge());
        // A second delivery while the screen is resumed raises the badge to 2 asynchronously.
        EMClient.getInstance().chatManager().deliverIncoming("30001", "10001", EMMessage.ChatType.Chat, "在哪");
        Screens.until("the badge", () -> badge().equals("2|消息|"));
    }

    @Test
    public void deleteTheConversation() {
        // The message is delivered before the tab opens, so the list must load the already
        // existing conversation.
        EMClient.getInstance().chatManager().deliverIncoming("30001", "10001", EMMessage.ChatType.Chat, "我到了");
        ListView list = newsTab();
        Screens.until("the conversation", () -> list.getAdapter().getCount() == 1 && badge().equals("1|消息|"));
        // Calls the long-click listener directly; it shows a confirmation dialog, whose positive
        // button deletes the conversation.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.until("the list to empty", () -> list.getAdapter().getCount() == 0);
        assertEquals("消息|", badge());
        // Deleting removes the conversation from the SDK as well, so getConversation returns null.
        assertNull(EMClient.getInstance().chatManager().getConversation("30001"));
    }

    @Test
    public void avatarOpensTheContactsCompany() {
        Activity chat = chat("20001");
        // The chat fetches the contact from the test server; the test waits until ImManager holds
        // it before delivering the message.
        Screens.until("the contact from the server", () -> ImManager.getInstance().getUser("20001") != null);
        EMClient.getInstance().chatManager().deliverIncoming("20001", "10001", EMMessage.ChatType.Chat, "您好");
        ListView list = messages(chat);
        Screens.until("the message", () -> list.getAdapter().getCount() == 1);
        ((ViewGroup) row(list, 0)).getChildAt(0).performClick();
        assertEquals(CompanyDetailActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void chattingWithOneselfIsRefused() {
        // A conversation in which the logged-in user 10001 writes to itself.
        EMClient.getInstance().chatManager().deliverIncoming("10001", "10001", EMMessage.ChatType.Chat, "备忘");
        ListView list = newsTab();
        Screens.until("the conversation", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // After the refusal toast, no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aReceivedMessageCannotBeRecalled() throws Exception {
        Activity chat = chat("30001");
        EMClient.getInstance().chatManager().deliverIncoming("30001", "10001", EMMessage.ChatType.Chat, "我到了");
        ListView list = messages(chat);
        Screens.until("the message", () -> list.getAdapter().getCount() == 1);
        row(list, 0).performLongClick();
        Intent menuIntent = Screens.started();
        Activity menu = Screens.open(menuIntent);
        // Recall is tried on a message that was received, not sent.
        click(menu, "撤回");
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
        Screens.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("30001").getAllMsgCount());
        // The message count is unchanged, and no conversation with the user's own id has appeared.
        assertNull(EMClient.getInstance().chatManager().getConversation("10001"));
    }
}
