/*
 * Click handler whose target is cast for each actionId to the matching screen or dialog. For id 0
 * it sends the typed chat message: it posts the user's message, picks a bot reply by keyword from
 * a cleaned, upper-cased copy of the text, shows the reply, and clears the input. The other ids
 * open the chat screen, open privPolicyLink, or rate with 5.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.applovin.exoplayer2.b.e0_2;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import dialog.RateDialog;
import database.ChatMessage;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;

public final class MenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MenuClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                ChatView chatView = (ChatView) target;
                String message_input = chatView.messageInput.getText().toString().trim();
                // Blank or whitespace-only input is rejected: the field shows an error and keeps
                // focus, nothing is posted, and the text stays as typed.
                if (message_input.isEmpty()) {
                    chatView.messageInput.setError("Can't send empty message!");
                    chatView.messageInput.requestFocus();
                } else {
                    // Uses 12-hour hours with no AM/PM marker and the default locale, so 2 am and
                    // 2 pm both print as 02. The same stamp is reused for the user message and the
                    // bot reply.
                    String timestamp_str = new SimpleDateFormat("hh:mm dd/MM/yyyy").format(new Date());
                    ChatMessage userChatMessage = new ChatMessage("user", message_input, timestamp_str);
                    // The user message is handed, with the value 3, to an e0_2 run through
                    // runOnUiThread before any reply is chosen.
                    chatView.runOnUiThread(new e0_2(chatView, userChatMessage, 3));

                    // Keyword checks use the input with invalidCharsRegex matches removed, compared
                    // in upper case so letter case never matters.
                    String cleanedText = message_input.replaceAll(chatView.invalidCharsRegex, "");
                    // Checked first, so text such as CLEAR MY JOKES gets the clear reply rather
                    // than a joke. This branch sends one fixed reply and never calls getReply.
                    if (cleanedText.toUpperCase().startsWith("DELETE") || cleanedText.toUpperCase().startsWith("CLEAR")) {
                        String[] clear_messages = new String[]{"Okay! I will clear up everything for you! \ud83e\udd13 \ud83e\udd13 \ud83e\udd13 \ud83e\udd13"};
                        ChatMessage botMessage = new ChatMessage("bot", clear_messages[0], timestamp_str);
                        chatView.showBotMessage(botMessage);

                    } else if (cleanedText.toUpperCase().contains("JOKE")) {
                        String[] joke_messages = new String[]{"Jokes coming right up \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b...",
                                "Processing a hot'n'fresh joke, right for you \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b !",
                                "There you go \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "This might make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "My jokes are still in alpha, Hopefully soon they'll get beta, till then \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Jokes are my another speciality, there you go \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Jokes, you ask? This might make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Trying to make you laugh \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "You might find this funny \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ...",
                                "Enjoy your joke \ud83d\ude1b \ud83d\ude1b \ud83d\ude1b ..."};
                        Random jokePicker = new Random();
                        // nextInt(10) gives an index from 0 to 9, one per opener with equal
                        // chance. The opener is placed above the getReply text on its own line.
                        int randomPickJoke = jokePicker.nextInt(joke_messages.length);
                        String reply_message = ChatView.getReply(cleanedText);
                        reply_message = joke_messages[randomPickJoke]+"\n"+reply_message;
                        ChatMessage botMessage = new ChatMessage("bot", reply_message, timestamp_str);
                        chatView.showBotMessage(botMessage);
                    } else {
                        // If every character matched invalidCharsRegex, cleanedText is empty and
                        // ends up here, so getReply receives an empty string.
                        String reply_message = ChatView.getReply(cleanedText);
                        // Fall back to the default answer when nothing matched
                        if (reply_message.trim().isEmpty()) reply_message = ChatView.getReply("UDC");
                        ChatMessage botMessage = new ChatMessage("bot", reply_message, timestamp_str);
                        chatView.showBotMessage(botMessage);
                    }
                    // The field is cleared only after a successful send, so rejected input stays
                    // for editing.
                    chatView.messageInput.setText("");
                }
                break;
            case 1:
                GameView gameView = (GameView) target;
                // Opens ChatView over the game screen, which stays open.
                startActivitySafely(gameView, new Intent(gameView, ChatView.class));
                break;
            case 2:
                SettingView settingView = (SettingView) target;
                String privPolicyLink = "https://policy.example/home";
                // Opens privPolicyLink with ACTION_VIEW, letting the system pick the app that
                // shows it.
                startActivitySafely(settingView, new Intent(Intent.ACTION_VIEW, Uri.parse(privPolicyLink)));
                break;
            default:
                RateDialog rateDialog = (RateDialog) target;
                // Any id above 2 treats target as a RateDialog and passes 5 to rateApp.
                rateDialog.rateApp(5);
        }
    }

    /**
     * Logs a fixed debug line and starts the intent unless it is null, in which case it returns
     * without effect.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
