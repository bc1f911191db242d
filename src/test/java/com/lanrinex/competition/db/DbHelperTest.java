/*
 * Checks the user-table round trip behind the app's sign-in state. Storing a user makes the app
 * signed in, and an updated nickname comes back after a reload. Signing out leaves the app signed
 * out with an empty token.
 */
package com.lanrinex.competition.db;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.user.UserEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DbHelperTest extends AppTestCase {

    @Test
    public void storesReloadsAndClearsTheSignedInUser() {
        UserEntity user = new com.google.gson.Gson().fromJson(
                "{\"accountid\":\"42\",\"nickname\":\"选手\",\"token\":\"t\",\"onesign\":\"s\"}", UserEntity.class);
        // blockingFirst waits for the insert, so updateUser below reads the stored row.
        DbHelper.getInstance().insertUserByRx(user).blockingFirst();
        TYApplication app = (TYApplication) TYApplication.getInstance();
        app.updateUser();
        assertTrue(app.isLogin());
        assertEquals("选手", app.getUserEntity().getNickname());

        app.getUserEntity().setNickname("新名字");
        // The change is written back to the table, and updateUser reloads it from there.
        DbHelper.getInstance().updateUser(app.getUserEntity());
        app.updateUser();
        assertEquals("新名字", app.getUserEntity().getNickname());
        assertEquals("t", app.getToken());

        // Signing out is awaited the same way before the reload.
        DbHelper.getInstance().loginOut().blockingFirst();
        app.updateUser();
        assertFalse(app.isLogin());
        // A signed-out app reports an empty token, not null.
        assertEquals("", app.getToken());
    }
}
