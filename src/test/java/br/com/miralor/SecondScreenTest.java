/*
 * Binds a SecondScreen to a fresh CustomerScreen before each test and checks that each
 * customer-screen request reaches the native side as a (success, text) pair in
 * NativeSide.screenResults, that showItem sends reais as centavos, and that an unbound instance
 * only logs. Answers come from CustomerScreen.input, which each test fills before calling; a
 * request that finds it empty is canceled.
 */
package br.com.miralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.poynt.api.model.OrderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import terminal.CustomerScreen;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenTest {

    /**
     * A new CustomerScreen per test, since JUnit 4 builds a new test object for each method, so
     * input and the shown fields start empty.
     */
    private final CustomerScreen screen = new CustomerScreen();
    private SecondScreen secondScreen;

    @Before
    public void bind() {
        // The list is static, so without this, entries from earlier tests could come before this
        // test's.
        NativeSide.screenResults.clear();
        secondScreen = new SecondScreen();
        Example.bind(secondScreen, secondScreen.PoyntSecondScreenServiceAction, screen);
    }

    private static List<Object> result(boolean success, String value) {
        return Arrays.asList(success, value);
    }

    @Test
    public void welcomeShowsAnEmptyMessageAsNoneAndReportsCheckIn() throws Exception {
        // Any queued value counts as a tap, and the check-in is expected to reach native code as
        // (true, "").
        screen.input.add("check-in");

        secondScreen.displayWelcome("", Example.png(20, 10));

        // The empty message is expected to arrive at the screen as null.
        assertNull(screen.message);
        assertNotNull(screen.image);
        assertEquals(Arrays.asList(result(true, "")), NativeSide.screenResults);
    }

    @Test
    public void entriesReachNativeCodeAndCancelsReachItAsFalse() {
        // Four answers for eight requests: the first round takes them in order, the second finds
        // the queue empty so each request is canceled, and each cancel is expected as (false, "").
        screen.input.addAll(Arrays.asList("11987654321", "cliente@miralor.com.br", "Maria", "7891234567895"));
        for (int round = 0; round < 2; round++) {
            secondScreen.collectPhoneNumber();
            secondScreen.collectEmailAddress();
            secondScreen.collectTextEntry("Nome para a nota");
            secondScreen.scanCode();
        }

        assertEquals(Arrays.asList(result(true, "11987654321"), result(true, "cliente@miralor.com.br"),
                result(true, "Maria"), result(true, "7891234567895"), result(false, ""), result(false, ""),
                result(false, ""), result(false, "")), NativeSide.screenResults);
    }

    @Test
    public void showItemSendsCentavosWithDiscountAndTotal() {
        secondScreen.showItem(new ArrayList<>(Arrays.asList(
                Example.mercadoria("001", "Pao", 1f, 1.05f, 0.53f),
                Example.mercadoria("002", "Leite", 1f, 4.20f, 0f))), 4.72f);

        OrderItem pao = screen.items.get(0);
        OrderItem leite = screen.items.get(1);
        // These values only hold if the conversion rounds: 1.05f is slightly below 1.05, so 1.05f
        // times 100 truncated would give 104, not 105, and 0.53f would give 52; the -53 is the sum
        // getDiscount returns.
        assertEquals(Arrays.asList(105L, 1f, -53L), Arrays.asList(pao.getUnitPrice(), pao.getQuantity(), pao.getDiscount()));
        // A zero desconto is expected to give no discount list at all, so getDiscount returns null
        // rather than 0.
        assertEquals(Arrays.asList(420L, 1f, null), Arrays.asList(leite.getUnitPrice(), leite.getQuantity(), leite.getDiscount()));
        // 4.72 reais as 472 centavos; 4.72f is also just below 4.72, so here too truncating would
        // give 471.
        assertEquals(472L, screen.total);
        assertEquals("BRL", screen.currency);
    }

    @Test
    public void requestWhileUnboundOnlyLogsItsError() {
        // This SecondScreen is never bound, so its request cannot reach CustomerScreen; get(0)
        // also requires that the binding in bind() logged nothing under SecondScreen's class name.
        new SecondScreen().collectPhoneNumber();

        assertTrue(NativeSide.screenResults.isEmpty());
        assertEquals("secondScreenService == null", ShadowLog.getLogsForTag(SecondScreen.class.getName()).get(0).msg);
    }
}
