/*
 * Drives the launcher under Robolectric through Play Games sign-in, using stub clients whose tasks
 * finish at once, so each result can be checked right after its call. Each test starts a fresh
 * launch, which raises the sign-in screen. Helpers take that screen and answer it. The tests then
 * check connectionState, the leaderboard client, dialogs, started activities and the stored best
 * scores.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.LeaderboardsClient;
import com.badlogic.gdx.utils.TimeUtils;
import com.velveno.pandaslide.AndroidLauncher;
import com.velveno.pandaslide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.menu.MenuScreen;
import app.menu.PlayScreen;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final AndroidHost host = new AndroidHost();
    private AndroidLauncher launcher;
    private GpgsImpl gpgs;

    @Before
    public void start() {
        // Both fields are static and outlive a test, so without this reset an earlier test's
        // account or score would let silent sign-in succeed or a best score show up.
        GoogleSignIn.lastSignedInAccount = null;
        LeaderboardsClient.bestScores.clear();
        launcher = host.start();
        gpgs = launcher.gamesHelper;
    }

    /**
     * Takes the next activity started for a result off Robolectric's queue and asserts it is the
     * sign-in screen with request code 9001, so a later call sees only newer starts.
     */
    private ShadowActivity.IntentForResult signInScreen() {
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(9001, started.requestCode);
        return started;
    }

    private void signIn() {
        // Answers the sign-in screen as accepted; the stub reads the account name from this extra
        // and stores that account as the last signed-in one.
        shadowOf(launcher).receiveResult(signInScreen().intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
    }

    private String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void signInWithAnAccountConnectsTheLeaderboard() {
        signIn();
        assertEquals(1, gpgs.connectionState);
        assertNotNull(gpgs.leaderboardsClient);
        // with state 1 a resume signs in silently
        gpgs.leaderboardsClient = null;
        host.controller.pause().resume();
        assertNotNull(gpgs.leaderboardsClient);
    }

    @Test
    public void failedSignInSetsStateZeroAndShowsTheError() {
        // The empty result data holds no account name, so the stub fails the task with status
        // 12501.
        shadowOf(launcher).receiveResult(signInScreen().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(0, gpgs.connectionState);
        assertNull(gpgs.leaderboardsClient);
        assertEquals(launcher.getString(R.string.connect_error), dialogMessage());
        host.controller.pause().resume();
        // In state 0 a resume must not raise the sign-in screen again.
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void highScoreButtonOpensTheLeaderboardOrItsFailureDialog() {
        signIn();
        MenuScreen menu = (MenuScreen) launcher.game.getScreen();
        host.tap(menu.highScoreButton);
        ShadowActivity.IntentForResult board = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
        assertEquals("YOUR_LEADERBOARD_ID", board.intent.getStringExtra("leaderboardId"));
        assertEquals(5001, board.requestCode);

        // From here on the stub's leaderboard task fails with this exception, whose message reads
        // "26502: Client reconnect" inside the formatted dialog text.
        gpgs.leaderboardsClient.intentFailure = new ApiException(26502, "Client reconnect");
        host.tap(menu.highScoreButton);
        assertEquals(launcher.getString(R.string.status_exception_error,
                launcher.getString(R.string.leaderboards_exception), 26502,
                gpgs.leaderboardsClient.intentFailure), dialogMessage());
    }

    @Test
    public void highScoreButtonSignsInWhenNotSignedIn() {
        // Takes the screen raised at launch, so the next check sees only the one the tap starts.
        signInScreen();
        host.tap(((MenuScreen) launcher.game.getScreen()).highScoreButton);
        signInScreen();
    }

    @Test
    public void aNewBestIsSubmittedWhenSignedIn() throws InterruptedException {
        signIn();
        host.tap(((MenuScreen) launcher.game.getScreen()).playButton);
        host.frames(2);
        PlayScreen screen = PandaSlideGame.screen;
        host.tap(screen.characterSelectPanel.goButton);
        host.frames(2);
        screen.board.addScore(0f, 0f, 1);
        screen.board.levelStartTime = TimeUtils.millis() - 181000L;
        host.play(0.6f);
        host.tap(screen.firstOverPanel.okButton);
        host.frames(3);
        // The stub merges scores with Math::max, so this holds the highest score submitted for the
        // id.
        assertEquals(Long.valueOf(10), LeaderboardsClient.bestScores.get("YOUR_LEADERBOARD_ID"));
    }
}
