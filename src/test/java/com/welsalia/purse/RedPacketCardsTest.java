/*
 * A card bound both for withholding and for withdrawal is first released from withholding, then
 * deleted as the withdrawal card, with the pay password entered on each screen. The test checks
 * each flag as it is cleared, and then that the card has left the account's list.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.qianxing.activity.BindDeleteActivity;
import com.welsalia.purse.qianxing.activity.DeleteWithholdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Release the withholding card, then delete the withdrawal card, which then goes. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketCardsTest extends Hosted {

	@Test
	public void releaseWithholdingThenDeleteTheWithdrawalCard() {
		MainsActivity main = RedPacketSteps.signedIn("0.00");
		// The test keeps this map, which it adds to the account, so the flags the screens clear
		// can be read from it below.
		Map<String, String> card = new HashMap<>();
		card.put("cardNo", "6222020200112233");
		card.put("bankName", "中国工商银行");
		card.put("bankCode", "ICBC");
		card.put("memberBindId", "B1");
		card.put("withdraw", "1");
		card.put("withhold", "1");
		RedPacketSteps.account().cards.add(card);

		// Opened directly by class; it shows the withholding card's bank.
		DeleteWithholdActivity release = RedPacketSteps.open(DeleteWithholdActivity.class);
		assertEquals("中国工商银行", RedPacketSteps.text(release, "bankName"));
		RedPacketSteps.type(release, "editTextPassword", "123456");
		RedPacketSteps.click(release, "buttonNextStep");
		assertTrue(Host.texts(release), Host.texts(release).contains("解除代扣成功!"));
		assertEquals(null, card.get("withhold"));
		assertTrue(Flow.answerDialog(true));
		// Confirming the success dialog leads back to MainsActivity.
		assertEquals(MainsActivity.class.getName(), Host.next(release).getComponent().getClassName());

		BindDeleteActivity delete = RedPacketSteps.open(BindDeleteActivity.class);
		// The delete screen shows the card's number.
		assertTrue(RedPacketSteps.text(delete, "cardNo"), RedPacketSteps.text(delete, "cardNo").contains("6222020200112233"));
		RedPacketSteps.type(delete, "editTextPassword", "123456");
		RedPacketSteps.click(delete, "buttonNextStep");
		assertTrue(Host.texts(delete), Host.texts(delete).contains("删除绑定银行卡成功!"));
		assertEquals(null, card.get("withdraw"));
		// bound for nothing now, the card is no longer listed
		assertTrue(RedPacketSteps.account().cards.isEmpty());
	}
}
