/*
 * Lets one side push player UI events (play/pause button state, progress, chapter, buffering state
 * and text) to a listener, either in the same process or over Binder. asInterface hands back the
 * local object when the binder lives in this process, and wraps it in a Proxy otherwise. Each
 * Proxy method writes the descriptor token and its argument into a Parcel and sends a one-way
 * transaction. Stub.onTransact checks that token, reads the argument in the same order and
 * dispatches to the implementing method. The descriptor and transaction codes must agree on both
 * sides.
 */
package zennoto.quranmalayalam.service.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface for player service events.
 */
public interface IPlayerServiceCallback extends IInterface {
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends Binder implements
			IPlayerServiceCallback {
		/**
		 * Every Proxy call writes this as a token and every handled code checks it with
		 * enforceInterface, so both sides must use the identical string.
		 */
		private static final String DESCRIPTOR = "zennoto.quranmalayalam.service.callback.IPlayerServiceCallback";
		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION; renumbering them changes which method an
		 * incoming code reaches on the receiver.
		 */
		static final int TRANSACTION_changePlayButton = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_changePauseButton = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_updateProgressBar = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_changeChapter = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_updateBufferingState = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_changeBufferingText = (IBinder.FIRST_CALL_TRANSACTION + 5);

		/**
		 * Construct the stub and attach it to the interface.
		 */
		public Stub() {
			// Registering under DESCRIPTOR lets queryLocalInterface find this object, so
			// same-process callers call it directly without parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an
		 * zennoto.quranmalayalam.service.callback.IPlayerServiceCallback
		 * interface, generating a proxy if needed.
		 */
		public static IPlayerServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// queryLocalInterface only returns the attached stub when the binder is local; for a
			// remote binder it yields no match and a Proxy is built instead.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IPlayerServiceCallback) {
				return (IPlayerServiceCallback) iin;
			}
			return new Stub.Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Answers a descriptor query so a remote caller can learn which interface this binder
			// implements.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_changePlayButton: {
				data.enforceInterface(DESCRIPTOR);
				this.changePlayButton();
				return true;
			}
			case TRANSACTION_changePauseButton: {
				data.enforceInterface(DESCRIPTOR);
				this.changePauseButton();
				return true;
			}
			case TRANSACTION_updateProgressBar: {
				data.enforceInterface(DESCRIPTOR);
				// Each argument is read with the same type and in the same order the Proxy wrote
				// it; a mismatch would misread the parcel.
				this.updateProgressBar(data.readInt());
				return true;
			}
			case TRANSACTION_changeChapter: {
				data.enforceInterface(DESCRIPTOR);
				this.changeChapter(data.readInt());
				return true;
			}
			case TRANSACTION_updateBufferingState: {
				data.enforceInterface(DESCRIPTOR);
				this.updateBufferingState(data.readInt());
				return true;
			}
			case TRANSACTION_changeBufferingText: {
				data.enforceInterface(DESCRIPTOR);
				// The boolean travels as an int: the Proxy writes 1 or 0, and any nonzero value
				// reads back as true.
				this.changeBufferingText(0 != data.readInt());
				return true;
			}
			}
			// Codes not listed here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IPlayerServiceCallback {
			/**
			 * Binder that every call in this proxy is sent through.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void changePlayButton() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
					// passed and nothing comes back from the remote method.
					mRemote.transact(Stub.TRANSACTION_changePlayButton, _data,
							null, IBinder.FLAG_ONEWAY);
				} finally {
					// Recycling in finally returns the parcel to the pool even when transact
					// throws.
					_data.recycle();
				}
			}

			public void changePauseButton() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_changePauseButton,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			public void updateProgressBar(int progressValue)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(progressValue);
					mRemote.transact(Stub.TRANSACTION_updateProgressBar,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			public void changeChapter(int chapterId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(chapterId);
					mRemote.transact(Stub.TRANSACTION_changeChapter, _data,
							null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}

			}

			public void updateBufferingState(int bufferingPin)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(bufferingPin);
					mRemote.transact(Stub.TRANSACTION_updateBufferingState,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			public void changeBufferingText(boolean startOrEnd)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Encoded as 1 or 0 to match the nonzero check in onTransact.
					_data.writeInt(startOrEnd ? 1 : 0);
					mRemote.transact(Stub.TRANSACTION_changeBufferingText,
							_data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}

	public void changePlayButton() throws RemoteException;

	public void changePauseButton() throws RemoteException;

	public void updateProgressBar(int progressValue) throws RemoteException;

	public void changeChapter(int chapterId) throws RemoteException;

	public void updateBufferingState(int bufferingPin) throws RemoteException;

	public void changeBufferingText(boolean startOrEnd) throws RemoteException;
}
