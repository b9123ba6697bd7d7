/*
 * Feeds small JSON strings straight to the static Parser methods and checks the resulting model
 * values. The focus is on the defaults filled in for missing keys, and on which list entries
 * survive when a list holds something other than an object. No app or server is started, so these
 * are plain JUnit tests. The strings use single quotes, which every Parser call here accepts.
 */
package com.eldebex.custom.data.apiV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldebex.custom.BuildConfig;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.MenuDItem;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.WSError;

import org.junit.Test;

import java.util.List;

public class ParserTest {

    @Test
    public void couponsAndOrders() throws Exception {
        Order obtained = Parser.parseObtainedCoupon("{'success':{'codigo':'C1','texto_sms':'Mostralo',"
                + "'order':{'expires_at':'2099-01-01','cupon':{'id':4,'nombre':'Café'}}}}");
        assertEquals("C1", obtained.getCode());
        assertEquals("Mostralo", obtained.getPresentationText());
        assertEquals("2099-01-01", obtained.getExpiresAt());
        assertEquals("Café", obtained.getCoupon().getName());
        // The list holds an object and a number; only the object becomes an Order, so the number
        // is skipped.
        List<Order> orders = Parser.parseOrders("{'data':[{'cupon':{}},3]}");
        assertEquals(1, orders.size());
        // A missing code becomes the text "null", not a null reference or an empty string.
        assertEquals("null", orders.get(0).getCode());
        // A missing presentation text falls back to this fixed sentence.
        assertEquals("Presentá este código al momento de realizar tu compra", orders.get(0).getPresentationText());
        Coupon bare = orders.get(0).getCoupon();
        // An empty coupon object gets id -1, an empty main photo, no microtag and branches not
        // hidden.
        assertEquals(-1, bare.getId());
        assertEquals("", bare.getPhotoMain());
        assertNull(bare.getMicroTag());
        assertFalse(bare.getDisplayInfo().isHideBranches());
        // An empty microtag object is still built, with ":(" as its text, while a missing one
        // stays null as checked above.
        assertEquals(":(", Parser.parseCoupon("{'microtag':{}}").getMicroTag().getText());
        // A body without a data list parses to an empty list rather than an error.
        assertTrue(Parser.parseCoupons("{}").isEmpty());
        // A bare array is accepted for branches, and the number in it is dropped, leaving one
        // branch.
        assertEquals(1, Parser.parseBranches("[{'nombre':'Centro'},2]").size());
    }

    @Test
    public void catalogue() throws Exception {
        List<Category> categories = Parser.parseCategories("{'data':[{'id':3,'parent_id':2,'position':1},{'id':1}]}");
        assertEquals(2, categories.get(0).getParentId());
        // A missing parent_id defaults to -1, and a missing position defaults to 0.
        assertEquals(-1, categories.get(1).getParentId());
        assertEquals(0, categories.get(1).getPosition());
        // A section with no keys gets the coupons entry: title Beneficios, native type, target
        // coupons, shortcut -1, not default.
        MenuDItem item = Parser.parseMenuItems("{'sections':[{}]}").get(0);
        assertEquals("Beneficios", item.getTitle());
        assertEquals("native", item.getType());
        assertEquals("coupons", item.getTarget());
        assertEquals(-1, item.getShortcut());
        assertFalse(item.isDefault());
        // Unlike orders, a null news entry is kept, so two items come back.
        assertEquals(2, Parser.parseNews("{'results':[null,{'title':'T'}]}").size());
        // A question with no text keeps a null question.
        assertNull(Parser.parseQuestions("{'response':[{}]}").get(0).getQuestion());
        assertEquals("Consulta", Parser.parseSubjects("{'data':[{'id':1,'name':'Consulta'}]}").get(0).getName());
    }

    @Test
    public void raffles() throws Exception {
        List<Raffle> raffles = Parser.parseRaffles("{'data':[null,{'id':3,'user_has_participated':true,"
                + "'questions':[{'type':'single','options':['A','B']},{'type':'text'},{'type':'text','options':null}],'winners':[{'name':'Marta'}]}]}");
        // A null raffle entry is kept as well, so the filled raffle sits at index 1.
        assertEquals(2, raffles.size());
        Raffle raffle = raffles.get(1);
        assertTrue(raffle.isTakingPart());
        assertEquals(2, raffle.getQuestions().get(0).getOptions().size());
        assertNull(raffle.getQuestions().get(1).getOptions());
        // A text question has null options, whether the key is missing or explicitly null.
        assertNull(raffle.getQuestions().get(2).getOptions());
        assertEquals("Marta", raffle.getWinners().get(0).getName());
        // A winner without a surname keeps it null.
        assertNull(raffle.getWinners().get(0).getSurname());
        assertEquals("Listo", Parser.parseRaffleParticipantStatus("{'data':{'detail':'Listo'}}"));
    }

    @Test
    public void usersTokensAndMetadata() throws Exception {
        assertEquals("t1", Parser.parseToken("{'data':{'token':'t1'}}"));
        // A missing token becomes an empty string rather than null.
        assertEquals("", Parser.parseToken("{'data':{}}"));
        assertEquals("ana@example.com", Parser.parseUserData("{'mail':'ana@example.com'}").getMail());
        // One above the running build, so a minimum or recommended version set to it is newer than
        // this app.
        String newer = String.valueOf(BuildConfig.VERSION_CODE + 1);
        assertTrue(Parser.parseMetadata("{'meta':{'upgrades':{'android':{'minVersion':'" + newer
                + "','recommendedVersion':'" + newer + "'}}}}").enforceUpdate());
        // With minimum 1 and only the recommended version newer, the update is suggested but not
        // enforced.
        assertFalse(Parser.parseMetadata("{'meta':{'upgrades':{'android':{'minVersion':'1',"
                + "'recommendedVersion':'" + newer + "'}}}}").enforceUpdate());
        assertEquals("Ganaste", Parser.promoCodeSuccess("{'data':{'detail':'Ganaste'}}"));
        // A count of 4 without a trigger maps to level 1.
        assertEquals(1, Parser.parseCountCoupon("{'count':4,'hasTrigger':false}").levelToShow());
    }

    @Test
    public void errors() throws Exception {
        WSError error = Parser.parseErrors("{'error':{'code':'USED','message':'Ya usaste este código','detail':{'mail':'a'}}}");
        assertEquals("USED", error.getCode());
        assertEquals("Ya usaste este código", error.getMessage());
        // A missing message becomes an empty string.
        assertEquals("", Parser.parseErrors("{'error':{}}").getMessage());
    }
}
