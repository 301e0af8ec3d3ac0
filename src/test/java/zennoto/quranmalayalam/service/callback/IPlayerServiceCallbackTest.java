/*
 * Tests the binder plumbing of IPlayerServiceCallback under Robolectric. A Client stub records
 * each callback as a string, and the tests compare those strings with the calls made. They check
 * three things: asInterface hands back the stub itself within one process; calls through a
 * non-local Binder arrive in order with their arguments; and the stub answers descriptor queries,
 * rejects a foreign interface token and reports an unknown code as unhandled.
 */
package zennoto.quranmalayalam.service.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

@RunWith(RobolectricTestRunner.class)
public class IPlayerServiceCallbackTest {
	/**
	 * binderRules compares this with the string the stub returns for INTERFACE_TRANSACTION.
	 */
	private static final String DESCRIPTOR = "zennoto.quranmalayalam.service.callback.IPlayerServiceCallback";

	/** The client: notes each event it is told of. */
	static class Client extends IPlayerServiceCallback.Stub {
		final List<String> events = new ArrayList<String>();

		public void changePlayButton() {
			events.add("play");
		}

		public void changePauseButton() {
			events.add("pause");
		}

		public void updateProgressBar(int progressValue) {
			events.add("progress " + progressValue);
		}

		public void changeChapter(int chapterId) {
			events.add("chapter " + chapterId);
		}

		public void updateBufferingState(int bufferingPin) {
			events.add("buffering " + bufferingPin);
		}

		public void changeBufferingText(boolean startOrEnd) {
			events.add("bufferingText " + startOrEnd);
		}
	}

	/** Stands in for another process's binder: not local, it hands each parcel on to the client. */
	static IBinder remote(final Client client) {
		// No interface is attached to this Binder, so queryLocalInterface finds nothing and
		// asInterface wraps it in a proxy that marshals each call into a parcel, which onTransact
		// passes to the client to unmarshal.
		return new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
					throws RemoteException {
				return client.transact(code, data, reply, flags);
			}
		};
	}

	@Test
	public void eventsInOneProcessRunOnTheClient() throws RemoteException {
		Client client = new Client();
		IPlayerServiceCallback callback = IPlayerServiceCallback.Stub.asInterface(client.asBinder());
		// Same instance means no proxy, so the call runs directly on the client.
		assertSame(client, callback);
		callback.changeChapter(7);
		assertEquals(Arrays.asList("chapter 7"), client.events);
	}

	@Test
	public void eventsCrossABinderWithTheirValues() throws RemoteException {
		Client client = new Client();
		IPlayerServiceCallback callback = IPlayerServiceCallback.Stub.asInterface(remote(client));
		assertFalse(callback instanceof IPlayerServiceCallback.Stub);
		callback.changePlayButton();
		callback.changePauseButton();
		callback.updateProgressBar(42);
		callback.changeChapter(114);
		// A negative value checks that sign survives the parcel.
		callback.updateBufferingState(-3);
		callback.changeBufferingText(true);
		callback.changeBufferingText(false);
		assertEquals(Arrays.asList("play", "pause", "progress 42", "chapter 114", "buffering -3",
				"bufferingText true", "bufferingText false"), client.events);
	}

	@Test
	public void binderRules() throws RemoteException {
		Client client = new Client();
		IBinder binder = remote(client);
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
			// Rewinds the reply before reading what the transaction wrote into it.
			reply.setDataPosition(0);
			assertEquals(DESCRIPTOR, reply.readString());

			reply.setDataPosition(0);
			data.writeInterfaceToken("some.other.Interface");
			data.writeInt(5);
			// The token is wrong, so the test expects the refusal to come back in reply and the
			// client to record nothing.
			binder.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
			reply.setDataPosition(0);
			try {
				reply.readException();
				fail("a call with another interface token was accepted");
			} catch (SecurityException expected) {
			}
			assertTrue(client.events.isEmpty());

			// Rewinding makes the correct token overwrite the earlier one.
			data.setDataPosition(0);
			data.writeInterfaceToken(DESCRIPTOR);
			// The test expects this code to match no method, so transact reports false.
			assertFalse(binder.transact(IBinder.FIRST_CALL_TRANSACTION + 6, data, null, 0));
		} finally {
			// Runs even when an assertion fails, so both parcels go back to the pool.
			data.recycle();
			reply.recycle();
		}
		assertNull(IPlayerServiceCallback.Stub.asInterface(null));
	}
}
