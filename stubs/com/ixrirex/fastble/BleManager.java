// Stand-in for FastBle (not served): a simulated BLE adapter with one simulated lock (scan, connect, fff0 service, split writes on the main thread); the lock's answers come from a pluggable Peripheral, by default a SimulatedLock.
package com.ixrirex.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.ixrirex.fastble.callback.BleGattCallback;
import com.ixrirex.fastble.callback.BleMtuChangedCallback;
import com.ixrirex.fastble.callback.BleNotifyCallback;
import com.ixrirex.fastble.callback.BleScanCallback;
import com.ixrirex.fastble.callback.BleWriteCallback;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.OtherException;
import com.ixrirex.fastble.exception.TimeoutException;
import com.ixrirex.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BleManager {

	/** The simulated device's side: gets each whole value written to it, answers through notifyFromDevice. */
	public interface Peripheral {
		void onWrite(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data);
	}

	public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
	public static final String NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
	public static final String WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
	private static final long SCAN_TIME = 10000;
	private static final int MAX_MTU = 512;

	private static BleManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, BleGattCallback> connected = new LinkedHashMap<>();
	private final Map<String, BleNotifyCallback> notifying = new LinkedHashMap<>();
	private final List<BleDevice> scanned = new ArrayList<>();
	private Peripheral peripheral = new SimulatedLock("ICIN_a5dc6e8df573");
	private BleDevice lock = ((SimulatedLock) peripheral).device();
	private List<BleDevice> nearby = new ArrayList<>();
	private Application context;
	private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig();
	private BleScanCallback scanCallback;
	private final Runnable finishScan = this::finishScan;
	private boolean enabled = true;
	private int reConnectCount;
	private long reConnectInterval;
	private long connectOverTime = 10000;
	private int splitWriteNum = 20;

	public static synchronized BleManager getInstance() {
		if (instance == null) {
			instance = new BleManager();
		}
		return instance;
	}

	public void init(Application app) {
		context = app;
	}

	/** Puts another simulated lock in place of the one held (peripheral may be null: writes go unanswered); other locks nearby advertise first and answer nothing. */
	public void setSimulatedLock(BleDevice device, Peripheral peripheral, BleDevice... others) {
		disconnectAllDevice();
		lock = device;
		this.peripheral = peripheral;
		nearby = Arrays.asList(others);
	}

	/** The phone's Bluetooth switched off (as a person or a test would); enableBluetooth turns it on. */
	public void disableBluetooth() {
		disconnectAllDevice();
		enabled = false;
	}

	/**
	 * Always true in this stub, unlike the library, which checks whether the device has the
	 * Bluetooth LE feature.
	 */
	public boolean isSupportBle() {
		return true;
	}

	/**
	 * Reports the flag set by disableBluetooth and enableBluetooth, and not the state of the
	 * phone's adapter as the library does.
	 */
	public boolean isBlueEnable() {
		return enabled;
	}

	public void enableBluetooth() {
		enabled = true;
	}

	public BleManager setReConnectCount(int count, long interval) {
		reConnectCount = Math.max(count, 0);
		reConnectInterval = Math.max(interval, 0);
		return this;
	}

	public BleManager setConnectOverTime(long time) {
		connectOverTime = time <= 0 ? 100 : time;
		return this;
	}

	public BleManager setSplitWriteNum(int num) {
		if (num > 0) {
			splitWriteNum = num;
		}
		return this;
	}

	/**
	 * The rule is stored, but scan never reads it, so devices are not filtered by name or MAC as
	 * they are in the library.
	 */
	public void initScanRule(BleScanRuleConfig config) {
		scanRuleConfig = config;
	}

	public void scan(final BleScanCallback callback) {
		if (callback == null) {
			return;
		}
		if (!enabled || scanCallback != null) {
			handler.post(() -> callback.onScanStarted(false));
			return;
		}
		scanCallback = callback;
		scanned.clear();
		handler.post(() -> {
			callback.onScanStarted(true);
			List<BleDevice> advertising = new ArrayList<>(nearby);
			if (lock != null) advertising.add(lock);
			for (BleDevice device : advertising) {
				if (scanCallback == callback && handler.hasCallbacks(finishScan)) {
					scanned.add(device);
					callback.onScanning(device);
				}
			}
		});
		handler.postDelayed(finishScan, SCAN_TIME);
	}

	public void cancelScan() {
		if (scanCallback != null) {
			handler.removeCallbacks(finishScan);
			handler.post(this::finishScan);   // not finishScan itself: a cancelled scan reports no more devices
		}
	}

	private void finishScan() {
		BleScanCallback callback = scanCallback;
		scanCallback = null;
		if (callback != null) {
			callback.onScanFinished(new ArrayList<>(scanned));
		}
	}

	/**
	 * When the MAC matches the simulated lock, the connection succeeds at once with a null gatt
	 * and status 0. The library opens a real GATT connection instead.
	 */
	public void connect(final String mac, final BleGattCallback callback) {
		if (callback == null) {
			return;
		}
		handler.post(() -> {
			callback.onStartConnect();
			final BleDevice device = findDevice(mac);
			if (device == null || !enabled) {
				// Nothing answers: every attempt runs out its time, as the real adapter would.
				long wait = connectOverTime * (reConnectCount + 1) + reConnectInterval * reConnectCount;
				handler.postDelayed(() -> callback.onConnectFail(new BleDevice(null, mac), new TimeoutException()), wait);
				return;
			}
			connected.put(key(mac), callback);
			callback.onConnectSuccess(device, null, 0);
		});
	}

	public boolean isConnected(String mac) {
		return mac != null && connected.containsKey(key(mac));
	}

	public void setMtu(BleDevice device, final int mtu, final BleMtuChangedCallback callback) {
		if (callback == null) {
			return;
		}
		if (!isConnected(device)) {
			handler.post(() -> callback.onSetMTUFailure(new OtherException("gatt is null")));
			return;
		}
		handler.post(() -> callback.onMtuChanged(Math.min(mtu, MAX_MTU)));
	}

	public List<BluetoothGattService> getBluetoothGattServices(BleDevice device) {
		List<BluetoothGattService> services = new ArrayList<>();
		if (isConnected(device)) {
			BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE_UUID),
					BluetoothGattService.SERVICE_TYPE_PRIMARY);
			service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(NOTIFY_UUID),
					BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
			service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(WRITE_UUID),
					BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
			services.add(service);
		}
		return services;
	}

	public void notify(BleDevice device, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
		if (callback == null) {
			return;
		}
		if (!isConnected(device) || !SERVICE_UUID.equalsIgnoreCase(serviceUuid)
				|| !NOTIFY_UUID.equalsIgnoreCase(characteristicUuid)) {
			handler.post(() -> callback.onNotifyFailure(new OtherException("this characteristic not support notify!")));
			return;
		}
		notifying.put(key(device.getMac()), callback);
		handler.post(callback::onNotifySuccess);
	}

	/**
	 * Reports every piece as written in one posted task and then passes the whole value to the
	 * Peripheral. The library writes the pieces to the characteristic one after another.
	 */
	public void write(final BleDevice device, final String serviceUuid, final String characteristicUuid,
					  final byte[] data, final BleWriteCallback callback) {
		if (data == null || data.length == 0 || !isConnected(device) || !SERVICE_UUID.equalsIgnoreCase(serviceUuid)
				|| !WRITE_UUID.equalsIgnoreCase(characteristicUuid)) {
			if (callback != null) {
				handler.post(() -> callback.onWriteFailure(new OtherException("write failed: not connected or no such characteristic")));
			}
			return;
		}
		final List<byte[]> pieces = split(data);
		handler.post(() -> {
			for (int i = 0; i < pieces.size(); i++) {
				if (callback != null) {
					callback.onWriteSuccess(i + 1, pieces.size(), pieces.get(i));
				}
			}
			if (peripheral != null && isConnected(device)) {
				peripheral.onWrite(device, serviceUuid, characteristicUuid, data);
			}
		});
	}

	/** Called by the simulated device: sends a notification to the app, split to the negotiated size. */
	public void notifyFromDevice(BleDevice device, final byte[] value) {
		final BleNotifyCallback callback = device == null ? null : notifying.get(key(device.getMac()));
		if (callback == null || value == null) {
			return;
		}
		for (final byte[] piece : split(value)) {
			handler.post(() -> callback.onCharacteristicChanged(piece));
		}
	}

	public void disconnectAllDevice() {
		for (Map.Entry<String, BleGattCallback> entry : new ArrayList<>(connected.entrySet())) {
			final BleGattCallback callback = entry.getValue();
			final BleDevice device = findDevice(entry.getKey());
			connected.remove(entry.getKey());
			handler.post(() -> callback.onDisConnected(true, device, null, 0));
		}
		notifying.clear();
	}

	private List<byte[]> split(byte[] data) {
		List<byte[]> pieces = new ArrayList<>();
		for (int from = 0; from < data.length; from += splitWriteNum) {
			pieces.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + splitWriteNum)));
		}
		return pieces;
	}

	private boolean isConnected(BleDevice device) {
		return device != null && isConnected(device.getMac());
	}

	private BleDevice findDevice(String mac) {
		return lock != null && mac != null && key(mac).equals(key(lock.getMac())) ? lock : null;
	}

	private static String key(String mac) {
		return mac == null ? "" : mac.toUpperCase(Locale.ROOT);
	}
}
