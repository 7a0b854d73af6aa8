/*
 * Exercises the advert screens of the Mine tab against the backend. A logged-in member picks
 * ARTICLE through CreateAdvertActivity and AdvertListActivity, sets a click price and a daily
 * budget, and submits, and the tests then read the member's adverts straight from the adverts
 * table through mine. The first test takes one advert through pause and resume in the list, its
 * details screen, a price update across leaving and returning, and deletion. The second test
 * checks three refusals: no balance, a click price above the daily budget, and content already
 * promoted. Ranking text is polled with waitUntil after each price change instead of being read
 * once.
 */
package com.quavifen.dianshangsjianghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Advert.AdvertActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Advert.AdvertListActivity;
import com.quavifen.dianshangsjianghu.ui.mine.activity.Advert.CreateAdvertActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Adverts: pick the content, price and create, then pause, resume, look, change and delete. */
public class AdvertTest extends MineAppTest {

    /**
     * pickArticle and row find the article by this exact title, so it must match the record the
     * backend holds.
     */
    private static final String ARTICLE = "大促复盘模板：把GMV拆到每一个环节";

    @Test
    public void promoteAnArticleThenPauseChangeAndDeleteIt() {
        JsonObject me = loggedInMember("13900010001");
        // Adverts are paid from the balance; recharging is billing (unpaid here), so the test gives one.
        me.addProperty("wallet", "30.00");
        AdvertActivity adverts = openFromMine(mineTab(), R.id.tv_mine3_bt4, AdvertActivity.class);
        // The balance shown is the member's wallet field as set just above.
        assertEquals("30.00", text(adverts, R.id.tv_advert_money1));

        CreateAdvertActivity create = pickArticle(adverts);
        assertEquals(ARTICLE, text(create, R.id.tv_create_advert_title));
        // The seeded running advert of the class bids 0.50 (a paused one at 2.00 does not count).
        price(create, "0.50");
        waitUntil(() -> text(create, R.id.tv_create_advert_ranking).contains("在文章中排名第2位"));
        price(create, "0.80");
        waitUntil(() -> text(create, R.id.tv_create_advert_ranking).contains("排名第1位"));
        ((EditText) create.findViewById(R.id.ed_create_advert_day_money)).setText("20");
        create.findViewById(R.id.tv_create_advert_sumbit).performClick();
        // Submitting is answered asynchronously, so the test waits for the screen to finish before
        // reading the store.
        waitUntil(create::isFinishing);
        // The typed budget of 20 is stored as 20.00, and the price as typed.
        List<JsonObject> mine = mine(me);
        assertEquals(1, mine.size());
        JsonObject advert = mine.get(0);
        assertEquals("7", advert.get("aims_id").getAsString());
        assertEquals("0.80", advert.get("click_amount").getAsString());
        assertEquals("20.00", advert.get("day_amount_max").getAsString());

        backTo(adverts);
        RecyclerView list = adverts.findViewById(R.id.rec_advert);
        // The same button toggles the advert. status goes from 1 to 2 and the row offers 开始, then
        // a second tap goes back to 1. advert is the store's own object, so it shows the change
        // without a new query.
        row(list, ARTICLE).findViewById(R.id.tv_item_advert_pause).performClick();
        settle();
        assertEquals("2", advert.get("status").getAsString());
        assertTrue(texts(row(list, ARTICLE)).contains("开始"));
        row(list, ARTICLE).findViewById(R.id.tv_item_advert_pause).performClick();
        settle();
        assertEquals("1", advert.get("status").getAsString());
        assertTrue(texts(row(list, ARTICLE)).contains("暂停推广"));

        // Tapping the row opens the details screen with the stored budget, price and rank.
        row(list, ARTICLE).findViewById(R.id.lin_item_advert_order_main).performClick();
        CreateAdvertActivity details = next(adverts, CreateAdvertActivity.class);
        assertEquals("20.00", text(details, R.id.ed_create_advert_day_money));
        assertEquals("0.80", text(details, R.id.ed_create_advert_click_money));
        assertTrue(text(details, R.id.tv_create_advert_ranking).contains("排名第1位"));

        details.findViewById(R.id.tv_create_advert_update).performClick();
        ActivityController<CreateAdvertActivity> updating = ShopTest.open(details, CreateAdvertActivity.class);
        CreateAdvertActivity update = updating.get();
        price(update, "0.40");
        // 0.40 is below the running 0.50 bid, so the rank drops to second.
        waitUntil(() -> text(update, R.id.tv_create_advert_ranking).contains("排名第2位"));
        // Leaving the app and coming back keeps the typed price and the advert's title.
        ShopTest.returnTo(updating);
        assertEquals("0.40", text(update, R.id.ed_create_advert_click_money));
        assertEquals(ARTICLE, text(update, R.id.tv_create_advert_title));
        update.findViewById(R.id.tv_create_advert_sumbit).performClick();
        waitUntil(update::isFinishing);
        // The update changes the same stored record instead of adding a new one.
        assertEquals("0.40", advert.get("click_amount").getAsString());

        // Deleting asks for confirmation. Once confirmed, the details screen finishes and the
        // member has no adverts left.
        details.findViewById(R.id.tv_create_advert_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitUntil(details::isFinishing);
        assertTrue(mine(me).isEmpty());
    }

    @Test
    public void anAdvertNeedsABalanceAPriceWithinTheBudgetAndNewContent() {
        JsonObject me = loggedInMember("13900010002");
        AdvertActivity adverts = openFromMine(mineTab(), R.id.tv_mine3_bt4, AdvertActivity.class);
        // With no adverts, the list shows a placeholder that contains 暂无.
        assertTrue(texts(adverts.findViewById(R.id.rec_advert)).contains("暂无"));
        CreateAdvertActivity create = pickArticle(adverts);
        // A new member's wallet is 0.00, so the first submit is refused for balance.
        submit(create, "10", "1.00");
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        me.addProperty("wallet", "5.00");
        // Refused because the click price of 2.00 is above the budget of 1. The screen stays open
        // and nothing is stored.
        submit(create, "1", "2.00");
        assertEquals("单次点击出价不能高于每日预算", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertTrue(mine(me).isEmpty());

        // With the wallet at 5.00, a budget of 10 and a click price of 1.00 are accepted, and the
        // screen finishes.
        submit(create, "10", "1.00");
        assertTrue(create.isFinishing());
        CreateAdvertActivity again = pickArticle(adverts);
        // Picking the same article again is refused, and the member still has one advert.
        submit(again, "10", "1.00");
        assertEquals("该内容已在推广中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine(me).size());
    }

    /** From the advert list: create, choose content, tap the article. */
    private static CreateAdvertActivity pickArticle(AdvertActivity adverts) {
        // The article is chosen from the list in the picker's first fragment. Tapping its row
        // finishes the picker and fills the create screen, as the title check in the first test
        // shows.
        adverts.findViewById(R.id.tv_advert_create).performClick();
        CreateAdvertActivity create = next(adverts, CreateAdvertActivity.class);
        create.findViewById(R.id.tv_create_advert_extend_content).performClick();
        AdvertListActivity material = next(create, AdvertListActivity.class);
        View page = material.getSupportFragmentManager().getFragments().get(0).getView();
        row(page.findViewById(R.id.rec_manger), ARTICLE).performClick();
        settle();
        assertTrue(material.isFinishing());
        return create;
    }

    private static void price(Activity screen, String price) {
        ((EditText) screen.findViewById(R.id.ed_create_advert_click_money)).setText(price);
    }

    /**
     * Uses settle rather than waitUntil, so callers check either the toast or isFinishing straight
     * after.
     */
    private static void submit(CreateAdvertActivity create, String day, String click) {
        ((EditText) create.findViewById(R.id.ed_create_advert_day_money)).setText(day);
        price(create, click);
        create.findViewById(R.id.tv_create_advert_sumbit).performClick();
        settle();
    }

    /**
     * Matches member_id as strings and returns the store's own records, or an empty list when the
     * member has none.
     */
    private static List<JsonObject> mine(JsonObject member) {
        String id = member.get("member_id").getAsString();
        return backend.store.where("adverts", a -> id.equals(a.get("member_id").getAsString()));
    }
}
