/*
 * Checks that a reply whose head says ResponseCode "00" but whose body is cut short makes
 * BusinessParent.handleResponseEntity throw.
 */
package ctrip.business.service;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.business.hotel.IsRoomExistResponse;

/** Reading the booking SDK server's replies (BusinessParent through CtripBusinessHandle). */
@RunWith(RobolectricTestRunner.class)
public class ReplyParsingTest {

	@Test(expected = RuntimeException.class)
	public void replyCutShortIsNotTakenAsSuccess() {
		HashMap<String, String> head = new HashMap<String, String>();
		head.put("ResponseCode", "00");
		// The one-byte body "1" stands for the cut-short reply; the test passes only if this call
		// throws a RuntimeException.
		BusinessParent.handleResponseEntity(new IsRoomExistResponse(), "1".getBytes(), head);
	}
}
