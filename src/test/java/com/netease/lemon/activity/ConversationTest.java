/*
 * Runs direct-message flows between users created on the test server: replying with an emoji,
 * deleting one message, the last message or a whole conversation, starting a chat from a user's
 * homepage, and a send refused for a rejected word. The three helpers carry the common path: open
 * the message centre's DM tab from home, open a conversation from its row once its first message
 * shows, and, after going back, pass the conversation's result to the centre so the list can
 * update. Outcomes are checked in the views and, where it matters, by calling the server as either
 * user.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.ViewGroup;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

public class ConversationTest extends JobTest {

	/** The message centre from the home screen's message button, on its DM tab. */
	private static MessageActivity directMessages(HomeTabActivity home) {
		home.findViewById(R.id.action_bar_message).performClick();
		MessageActivity centre = next(MessageActivity.class);
		centre.findViewById(R.id.direct_message_tab_block).performClick();
		// The DM tab is page 1 of the centre's pager; the switch after the click is waited for,
		// not assumed.
		waitUntil("the DM tab", () -> centre.viewPager.getCurrentItem() == 1);
		return centre;
	}

	/** The conversation opened from its row, with its first message shown. */
	private static ConversationActivity openConversation(ViewGroup list, String nickname, String message) {
		waitUntil(nickname + "'s conversation", () -> Rows.showing(list, R.id.nickname, nickname) != null);
		Rows.showing(list, R.id.nickname, nickname).performClick();
		ConversationActivity chat = next(ConversationActivity.class);
		ViewGroup chatList = (ViewGroup) chat.findViewById(R.id.chat_list);
		waitUntil(nickname + "'s message", () -> Rows.showing(chatList, R.id.their_message, message) != null);
		return chat;
	}

	/** The user goes back from the conversation; the centre gets its result. */
	private static void back(ConversationActivity chat, MessageActivity centre) {
		chat.onBackPressed();
		// The request intent names ConversationActivity so it matches the centre's pending request
		// for that screen; result code and data are whatever the chat set when it closed.
		shadowOf(centre).receiveResult(new Intent(centre, ConversationActivity.class), shadowOf(chat).getResultCode(),
				shadowOf(chat).getResultIntent());
	}

	@Test
	public void replyWithAnEmojiThenDeleteAMessage() {
		long me = server.addUser("ann@163.com", "secret1", "Ann");
		long bob = server.addUser("bob@163.com", "secret2", "Bob");
		server.sendMessage("bob@163.com", me, "lunch tomorrow?");
		MessageActivity centre = directMessages(signIn("ann@163.com", "secret1"));
		ViewGroup list = (ViewGroup) centre.findViewById(R.id.message_list);
		ConversationActivity chat = openConversation(list, "Bob", "lunch tomorrow?");
		ViewGroup chatList = (ViewGroup) chat.findViewById(R.id.chat_list);

		// types a reply, opens the emoji bar, picks the first emoji and sends
		chat.inputBar.getInput().setText("sure");
		// The cursor goes to 4, the end of "sure", so the picked emoji is added after the typed
		// text and the sent body is "sure" followed by the emoji's text form.
		chat.inputBar.getInput().setSelection(4);
		chat.findViewById(R.id.select_emoji).performClick();
		waitUntil("the emoji bar", () -> chat.emojiBar.isShowing());
		// The emoji bar's views are found by tag; tag "0" is the first emoji.
		chat.emojiBar.findViewWithTag("0").performClick();
		chat.findViewById(R.id.send).performClick();
		waitUntil("the reply in the conversation", () -> Rows.showing(chatList, R.id.my_message, "sure/大笑") != null);
		// Reading the conversation as Bob confirms the reply reached the other side, not just
		// Ann's local list.
		assertTrue(server.call("bob@163.com", "/xhr/dm/getConversation.do", "userId", String.valueOf(me))
				.contains("sure/大笑"));

		// deletes Bob's message from the conversation by its context menu
		Rows.pickFromContextMenu(Rows.showing(chatList, R.id.their_message, "lunch tomorrow?"));
		waitUntil("the message gone from the list",
				() -> Rows.showing(chatList, R.id.their_message, "lunch tomorrow?") == null);
		// Ann's copy no longer has Bob's message but still has her reply, which shows only the one
		// message was deleted.
		String left = server.call("ann@163.com", "/xhr/dm/getConversation.do", "userId", String.valueOf(bob));
		assertFalse(left, left.contains("lunch tomorrow?"));
		assertTrue(left, left.contains("sure/大笑"));

		// back in the list, the conversation shows the reply as its latest message
		back(chat, centre);
		// The centre row's subject field holds the latest message, so this waits for the list to
		// refresh after back passed the chat's result.
		waitUntil("the latest message in the list", () -> Rows.showing(list, R.id.subject, "sure/大笑") != null);
	}

	@Test
	public void deletingTheLastMessageClosesTheConversationAndDropsIt() {
		long me = server.addUser("gil@163.com", "secret1", "Gil");
		server.addUser("hal@163.com", "secret2", "Hal");
		server.sendMessage("hal@163.com", me, "only one");
		MessageActivity centre = directMessages(signIn("gil@163.com", "secret1"));
		ViewGroup list = (ViewGroup) centre.findViewById(R.id.message_list);
		ConversationActivity chat = openConversation(list, "Hal", "only one");

		Rows.pickFromContextMenu(Rows.showing((ViewGroup) chat.findViewById(R.id.chat_list), R.id.their_message, "only one"));
		// With no message left the conversation finishes on its own; its result is then passed to
		// the centre by hand, as back does.
		waitUntil("the conversation closed", () -> chat.isFinishing());
		shadowOf(centre).receiveResult(new Intent(centre, ConversationActivity.class), shadowOf(chat).getResultCode(),
				shadowOf(chat).getResultIntent());
		waitUntil("the conversation gone from the list", () -> Rows.showing(list, R.id.nickname, "Hal") == null);
	}

	@Test
	public void deleteAConversation() {
		long me = server.addUser("cat@163.com", "secret1", "Cat");
		server.addUser("dan@163.com", "secret2", "Dan");
		server.sendMessage("dan@163.com", me, "hi cat");
		ViewGroup list = (ViewGroup) directMessages(signIn("cat@163.com", "secret1")).findViewById(R.id.message_list);
		waitUntil("Dan's conversation", () -> Rows.showing(list, R.id.nickname, "Dan") != null);

		Rows.pickFromContextMenu(Rows.showing(list, R.id.nickname, "Dan"));
		waitUntil("the conversation gone from the list", () -> Rows.showing(list, R.id.nickname, "Dan") == null);
		// The server's conversation metas must no longer hold the only message that was sent.
		String metas = server.call("cat@163.com", "/xhr/dm/getConversationMetas.do");
		assertFalse(metas, metas.contains("hi cat"));
	}

	@Test
	public void aConversationStartsFromAHomepagesMessageBlock() {
		long me = server.addUser("ivy@163.com", "secret1", "Ivy");
		long jay = server.addUser("jay@163.com", "secret2", "Jay");
		signIn("ivy@163.com", "secret1");
		PersonHomeActivity homepage = open(PersonHomeActivity.class,
				new Intent().putExtra("com.netease.lemon.USERID", jay));
		// Waiting for the block's click listener keeps the click from landing before the homepage
		// has set it up.
		waitUntil("Jay's homepage", () -> homepage.findViewById(R.id.message_block).hasOnClickListeners());
		homepage.findViewById(R.id.message_block).performClick();
		ConversationActivity chat = next(ConversationActivity.class);
		// The chat must be opened for Jay's id, which was passed to the homepage through the
		// USERID extra.
		assertEquals(jay, chat.userId);

		chat.inputBar.getInput().setText("hello jay");
		chat.findViewById(R.id.send).performClick();
		waitUntil("the first message in the conversation",
				() -> Rows.showing((ViewGroup) chat.findViewById(R.id.chat_list), R.id.my_message, "hello jay") != null);
		assertTrue(server.call("jay@163.com", "/xhr/dm/getConversation.do", "userId", String.valueOf(me))
				.contains("hello jay"));
	}

	@Test
	public void aRefusedMessageIsNotShownAndTheUserIsTold() {
		long me = server.addUser("kim@163.com", "secret1", "Kim");
		server.addUser("lee@163.com", "secret2", "Lee");
		server.sendMessage("lee@163.com", me, "what's up");
		// From here on the server refuses any message that contains this word.
		server.addRejectedWord("forbidden");
		MessageActivity centre = directMessages(signIn("kim@163.com", "secret1"));
		ConversationActivity chat = openConversation((ViewGroup) centre.findViewById(R.id.message_list), "Lee", "what's up");

		chat.inputBar.getInput().setText("a forbidden word");
		chat.findViewById(R.id.send).performClick();
		// The refusal shows only as the send_message_fail toast; the text must also stay out of
		// the chat list.
		waitUntil("the refusal", () -> chat.getString(R.string.send_message_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Rows.showing((ViewGroup) chat.findViewById(R.id.chat_list), R.id.my_message, "forbidden"));
	}
}
