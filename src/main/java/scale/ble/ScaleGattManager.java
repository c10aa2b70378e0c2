/*
 * Manages one Bluetooth LE connection to a body-fat scale. It connects to a device, finds the
 * service whose UUID contains a fixed prefix, turns on notifications for the configured
 * characteristics one after another, writes queued packets from a background thread and decodes
 * incoming notification frames into readings. The GATT callback runs off the main thread and posts
 * state changes to GattHandler on the main looper, which passes them to the GattListener or starts
 * a new connect. The stage field ties these together: only stage 1 lets SendThread write and lets
 * frames be decoded, and any failure or disconnect sets stage 3, which makes SendThread empty its
 * queue. Decoded results go to the ScaleBytesAnalyzer reached through the ScaleSessionBridge
 * callback, as notifier runnables posted to its main handler.
 */
package scale.ble;

import app.helpers.CommonHelpers;
import app.helpers.ReadingRecord;
import app.helpers.ScaleConfig;
import app.helpers.ScaleMath;
import app.helpers.ScaleRecord;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;


import builders.TextAppender;

import callback.GattListener;
import callback.ScaleCallback;

import chipsea.bis.v23x242.CSBiasAPI;

import encoding.HexUtil;

import format.TextBuilders;

import messages.ErrorMessages;

import packet.SendPacket;

import app.scale.analysis.BodyDataDeliverer;
import app.scale.analysis.CompleteNotifier;
import app.scale.analysis.ErrorNotifier;
import app.scale.analysis.MeasureResultDeliverer;
import app.scale.analysis.PartialResultNotifier;
import app.scale.analysis.ReadyNotifier;
import app.scale.analysis.ScaleBytesAnalyzer;
import app.scale.analysis.ScaleSessionBridge;
import app.scale.analysis.StartNotifier;
import app.scale.analysis.StopNotifier;
import app.scale.analysis.TimestampNotifier;

import text.MessageFormatter;

import timeutil.DateConstants;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import android.util.Log;

/**
 * Owns the BluetoothGatt handle, the matched service and a queue of SendPacket objects, and starts
 * its SendThread as soon as it is built. The gattCallback field advances stage; SendThread,
 * GattHandler and the notification decoder read it. The message codes 1, 2, 3, 4 and 99 are shared
 * between the callback, postState and GattHandler.handleMessage, so a new code must be handled in
 * GattHandler or it is silently ignored.
 */
@SuppressWarnings("deprecation")
public final class ScaleGattManager {

    /**
     * Tag for every Log call made by the manager itself; the constructor replaces this initial
     * value, so the initializer is never seen in logs.
     */
    public String logTag = "ServiceGatt";

    /**
     * Matched as a substring of each discovered service UUID string, not as a full UUID, so any
     * service whose UUID starts with these groups is a candidate.
     */
    public final String serviceUuidPrefix = "0000faa0-0000-1000-8000";

    /**
     * Connection stage as the code uses it: 3 after teardown, failure or disconnect, 2 once the
     * link is up and discovery has started, 1 once the service and the first notify characteristic
     * are found. It starts at 3, so nothing is sent before a connection completes.
     */
    public int stage = 3;

    /**
     * Milliseconds SendThread sleeps when it is not ready or has nothing queued; the constructor
     * sets it to 300 again.
     */
    public long idleDelay = 300L;

    /**
     * Handle returned by connectGatt; clearBlueGatt closes and nulls it. SendThread and
     * enableNotification check it for null before every use.
     */
    public BluetoothGatt gatt;

    /**
     * Service picked in onServicesDiscovered; null until then and after clearBlueGatt, which
     * SendThread treats as a failed write.
     */
    public BluetoothGattService service;

    public BluetoothDevice device;

    /**
     * FIFO of SendPacket objects shared by SendThread, GattHandler (heartbeat) and the retry path;
     * additions, polls and clears are done inside synchronized blocks on the list itself.
     */
    public LinkedList sendQueue = null;

    /**
     * Time of the last handled failure or disconnect callback; further ones within 800 ms of it
     * are ignored so the listener is told only once.
     */
    public long lastDisconnectTime = 0L;

    /**
     * Time of the last successful characteristic write; SendThread compares it with the clock to
     * decide when a heartbeat is due.
     */
    public long lastWriteTime;

    /**
     * Packet queued as a heartbeat once two seconds pass without a successful write; when null, no
     * heartbeats are sent.
     */
    public final SendPacket heartbeat;

    /**
     * Only reset to zero by clearBlueGatt.
     */
    public int sendIndex;

    public GattHandler handler;

    /**
     * Receives onDisconnected, onServicesDiscovered and onNotifyEnabled on the main thread through
     * GattHandler; every call is skipped while it is null.
     */
    public GattListener listener;

    /**
     * Must be a ScaleSessionBridge at run time, because onCharacteristicChanged casts it to reach
     * the session's analyzer.
     */
    public ScaleCallback dataCallback;

    public Context context;

    /**
     * Keeps SendThread looping; once it is false the thread's run method returns and the thread
     * ends.
     */
    public boolean running = true;

    /**
     * Only writeUuids[0] is used as the write target. notifyUuids[0] is enabled first and at most
     * four entries are enabled through the descriptor-write chain.
     */
    public final String[] writeUuids;
    public final String[] notifyUuids;

    /**
     * Started by the constructor, so packets can be queued at any time but are only written while
     * stage is 1.
     */
    public SendThread sendThread;

    /**
     * Once the notification for notifyUuids[index - 1] is enabled, enables the one for notifyUuids[index].
     */
    public static void enableNextNotification(ScaleGattManager manager, UUID uuid, int index) {
        if (manager.service != null) {
            String uuidText = uuid.toString();
            int previous = index - 1;
            String[] notifyUuids = manager.notifyUuids;
            // Steps only when the characteristic just acknowledged is the one before index. For
            // example, after the descriptor of notifyUuids[0] is written, the call with index 1
            // matches and enables notifyUuids[1], while the calls with index 2 and 3 do not match
            // and do nothing. This keeps the descriptor writes in sequence instead of issuing
            // several at once.
            if (uuidText.equals(notifyUuids[previous])) {
                String message = ErrorMessages.join("-----onDescriptorWrite---characteristic ", previous,
                        "----set notifty characteristic ", index);
                Log.d(manager.logTag, message);
                BluetoothGattCharacteristic characteristic = manager.service.getCharacteristic(UUID.fromString(notifyUuids[index]));
                if (characteristic != null) {
                    manager.enableNotification(characteristic);
                }
            }
        }
    }

    /**
     * Tears down the GATT connection and always leaves stage at 3, which makes SendThread drop any
     * queued packets. When sendfront is true, the listener also gets onDisconnected through
     * message 3.
     */
    public void clearBlueGatt(boolean sendfront) {

        Log.d(this.logTag, "gattConnect2Disconnect------------clearBlueGatt（sendfront） sendfront = " + sendfront);

        try {
            // Disconnect and close are only called while the default adapter exists and is
            // enabled; otherwise gatt and service keep their values and only stage changes.
            // Exceptions from the calls are caught and printed so stage is still reset.
            if (this.gatt != null && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                this.gatt.disconnect();
                this.gatt.close();
                this.gatt = null;
                this.service = null;
                this.sendIndex = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Set outside the try block so the stage drops to 3 even if disconnecting threw.
        this.stage = 3;
        if (sendfront) {
            this.postState(3);
        }
    }

    /**
     * Opens a GATT connection to the stored device with autoConnect false, routing all events to
     * gattCallback; does nothing while device is null. GattHandler calls it for message 1.
     */
    public void connect() {
        if (this.device != null) {
            this.gatt = this.device.connectGatt(this.context, false, this.gattCallback);
            if (gatt != null) {
                BluetoothDevice device = gatt.getDevice();
                Log.d(this.logTag, "gattConnect2Disconnect------------准备连接的是:" + device.getName());
            }
        }
    }

    /**
     * True only when a device is set and stage is 1; gates both the decoding of notifications and
     * the queuing of heartbeats.
     */
    public boolean isReady() {
        return this.device != null && this.stage == 1;
    }

    /**
     * Posts an empty message with the given code to GattHandler with no delay, so the listener is
     * called on the main looper rather than on the Bluetooth callback thread. Nothing happens
     * while handler is null.
     */
    public void postState(int what) {
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(what, 0L);
        }
    }

    /**
     * Enables notifications for one characteristic: first locally with
     * setCharacteristicNotification, then on the peripheral by writing ENABLE_NOTIFICATION_VALUE
     * to the standard Client Characteristic Configuration descriptor (0x2902). The descriptor
     * write's completion arrives in onDescriptorWrite, which moves on to the next notify UUID.
     */
    public void enableNotification(BluetoothGattCharacteristic characteristic) {
        if (this.gatt != null) {
            this.gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            // Without the 0x2902 descriptor no write is made, so onDescriptorWrite never fires and
            // the chain of notify UUIDs stops here.
            if (descriptor != null) {
                Log.d(this.logTag, "mBluetoothGatt.writeDescriptor.");
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                this.gatt.writeDescriptor(descriptor);
            }
        } else {
            Log.d(this.logTag, "setCharacteristicNotification-mBluetoothGatt = null 状态异常");
        }
    }

    /**
     * Receives all GATT events for the connection opened by connect(). It updates stage, hands
     * listener events to GattHandler, and decodes scale frames in onCharacteristicChanged.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.d(ScaleGattManager.this.logTag, "---onConnectionStateChange, status:" + status + ",new status:" + newState);
            // A non-zero status means the operation failed, whatever newState is; it is handled
            // like a disconnect, apart from the 800 ms debounce.
            if (status != 0) {
                Log.d(ScaleGattManager.this.logTag, "---onConnectionStateChange,status!=BluetoothGatt.GATT_SUCCESS");
                // A second failure or disconnect within 800 ms of the last one is dropped. For
                // example, a failure at t = 10 000 ms followed by one at t = 10 500 ms gives only
                // one onDisconnected.
                if (System.currentTimeMillis() - ScaleGattManager.this.lastDisconnectTime <= 800) {
                    return;
                }

                ScaleGattManager.this.lastDisconnectTime = System.currentTimeMillis();
                ScaleGattManager.this.stage = 3;
                ScaleGattManager.this.postState(3);
            } else if (newState == 2) {
                if (gatt != null) {
                    // The result is only logged; if discovery cannot start, stage stays 2 and
                    // nothing retries.
                    boolean discovering = gatt.discoverServices();
                    ScaleGattManager.this.stage = 2;
                    BluetoothDevice connectedDevice = ScaleGattManager.this.device;
                    Handler gattHandler = ScaleGattManager.this.handler;
                    if (gattHandler != null) {
                        Message message = gattHandler.obtainMessage();
                        message.what = 4;
                        message.obj = connectedDevice;
                        ScaleGattManager.this.handler.sendMessage(message);
                    }

                    Log.d(ScaleGattManager.this.logTag, "---onConnectionStateChange, ----> gatt.discoverServices() success = " + discovering);
                }
            } else if (newState == 0) {
                Log.d(ScaleGattManager.this.logTag, "---onConnectionStateChange,newState == BluetoothProfile.STATE_DISCONNECTED");
                if (System.currentTimeMillis() - ScaleGattManager.this.lastDisconnectTime <= 800) {
                    return;
                }
                ScaleGattManager.this.lastDisconnectTime = System.currentTimeMillis();
                ScaleGattManager.this.stage = 3;
                ScaleGattManager.this.postState(3);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.d(ScaleGattManager.this.logTag, "---onServicesDiscovered status = " + status);
            if (status == 0) {

                List<BluetoothGattService> serviceList = gatt.getServices();
                String serviceUUID = ScaleGattManager.this.serviceUuidPrefix;
                Log.d(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------比较的serviceUUID = " + serviceUUID);
                String matchedUUID = "";
                // The whole list is scanned without stopping, so if several services contain the
                // prefix the last one in the list is used.
                for (BluetoothGattService gattService : serviceList) {
                    String realUUID = gattService.getUuid().toString();
                    Log.d(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------service uuid:" + realUUID);
                    if (realUUID.contains(serviceUUID)) {
                        Log.d(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------service uuid: 匹配成功 serviceUUID = " + realUUID);
                        matchedUUID = realUUID;
                    }
                }

                // When no service matches, the method returns with stage still 2, so the send
                // thread stays idle and the listener gets no further event.
                if (TextUtils.isEmpty(matchedUUID)) {
                    Log.d(ScaleGattManager.this.logTag, "-----onServicesDiscovered-------service没找到: 匹配失败");
                    return;
                }

                ScaleGattManager.this.service = null;
                ScaleGattManager.this.service = gatt.getService(UUID.fromString(matchedUUID));
                // Looking up the matched UUID failed: the listener is told of a disconnect
                // (message 3), and message 1 then makes GattHandler call connect() again on the
                // main thread.
                if (ScaleGattManager.this.service == null) {
                    Log.d(ScaleGattManager.this.logTag, "---------service-----匹配失败");
                    ScaleGattManager.this.postState(3);
                    ScaleGattManager.this.stage = 3;
                    ScaleGattManager.this.postState(1);
                } else {
                    Log.d(ScaleGattManager.this.logTag, "---------service-----匹配成功");
                    // Stage is set to 1 before the first descriptor write, so SendThread can start
                    // writing while later notify characteristics are still being enabled.
                    BluetoothGattCharacteristic characteristic = ScaleGattManager.this.service.getCharacteristic(UUID.fromString(ScaleGattManager.this.notifyUuids[0]));
                    if (characteristic != null) {
                        ScaleGattManager.this.stage = 1;
                        ScaleGattManager.this.enableNotification(characteristic);
                    } else {
                        Log.d(ScaleGattManager.this.logTag, "---------service-----characteristic = null 出现异常");
                    }
                }
            } else {
                Log.d(ScaleGattManager.this.logTag, "---onServicesDiscovered status != BluetoothGatt.GATT_SUCCESS");
                ScaleGattManager.this.stage = 3;
                ScaleGattManager.this.postState(3);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            Log.d(ScaleGattManager.this.logTag, new StringBuilder("received--------------onCharacteristicRead---------------status = ").append(status).append("\n")
                            .append(HexUtil.toHex(characteristic.getValue())).toString());

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.d(ScaleGattManager.this.logTag, "--------------onDescriptorWrite---------------status = " + status);
            if (status != 0) {
                Log.d(ScaleGattManager.this.logTag, "onDescriptorWrite, status not 0, do disconnect.");
                ScaleGattManager.this.stage = 3;
                ScaleGattManager.this.postState(3);
            } else {
                UUID uuid = descriptor.getCharacteristic().getUuid();
                String temp = String.valueOf(uuid);
                String[] notifyUuids = ScaleGattManager.this.notifyUuids;
                Log.d(ScaleGattManager.this.logTag, "-----onDescriptorWrite------UUID = " + temp + ", deviceReadNotifyUUIDs.length = " + notifyUuids.length);
                // Indices 1 to 3 are tried in turn; at most one of them matches the acknowledged
                // UUID, so at most one new descriptor write starts per callback. Entries past
                // index 3 are never enabled.
                if (notifyUuids.length > 1) {
                    enableNextNotification(ScaleGattManager.this, uuid, 1);
                }

                if (notifyUuids.length > 2) {
                    enableNextNotification(ScaleGattManager.this, uuid, 2);
                }

                if (notifyUuids.length > 3) {
                    enableNextNotification(ScaleGattManager.this, uuid, 3);
                }

                // Message 2 is sent after every successful descriptor write, so with three notify
                // UUIDs the listener's onNotifyEnabled runs three times.
                BluetoothDevice device = ScaleGattManager.this.device;
                if (ScaleGattManager.this.handler != null) {
                    Message msg = ScaleGattManager.this.handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = device;
                    ScaleGattManager.this.handler.sendMessage(msg);
                }
            }


        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            StringBuilder received = new StringBuilder();
            received.append("received----------onCharacteristicChanged () = ");
            received.append(HexUtil.toHex(characteristic.getValue()));
            Log.d(ScaleGattManager.this.logTag, received.toString());

            if (ScaleGattManager.this.isReady()) {
                ScaleCallback dataCallback = ScaleGattManager.this.dataCallback;
                if (dataCallback != null) {
                    byte[] bytes = characteristic.getValue();
                    // The cast fails with ClassCastException if dataCallback is any other
                    // ScaleCallback implementation.
                    ScaleSessionBridge bridge = (ScaleSessionBridge) dataCallback;
                    Log.d("ScaleProduct", "ScaleBlue--IDataReadWriteCallback-onCharacteristicChanged--读到-" + Arrays.toString(bytes));

                    ScaleBytesAnalyzer analyzer = bridge.session.analyzer;

                    if (bytes != null && bytes.length > 3) {
                        if (bytes[0] != -115) {
                            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-数据包头不正确");
                        } else if (bytes.length != (bytes[1] & 255) + 3) {
                            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-数据长度不正确");
                        } else {
                            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-解析的数据=" + HexUtil.toHex(bytes));
                            // Exact repeats of the previous frame are ignored, because the scale
                            // may send the same notification more than once; a different frame
                            // replaces rawData before it is processed.
                            if (Arrays.equals(analyzer.rawData, bytes)) {
                                Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-解析的数据与上一次是重复的 屏蔽掉 return");
                            } else {
                                analyzer.rawData = bytes;
                                int cmd = bytes[2] & 255;
                                Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-cmdCode = " + Integer.toHexString(cmd));
                                Handler mainHandler = analyzer.mainHandler;
                                switch (cmd) {
                                    // Codes 144 and 145 post StartNotifier and StopNotifier to the
                                    // analyzer's main handler; codes 146 and 147 only log.
                                    case 144:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤已唤醒");
                                        mainHandler.post(new StartNotifier(analyzer));
                                        break;
                                    case 145:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤已休眠");
                                        mainHandler.post(new StopNotifier(analyzer));
                                        break;
                                    case 146:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-称重单位已经改变");
                                        Log.d("ScaleBytesAnalysis", "称重单位已经改变" + HexUtil.toHex(bytes));
                                        break;
                                    case 147:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到第n组闹钟");
                                        break;
                                    case 152: {
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到当前时钟");
                                        Log.d("ScaleBytesAnalysis", "----onReceiveAlarmClock---receive scale clock.");
                                        if (bytes.length < 11) {
                                            break;
                                        }
                                        // Reads the year little-endian from bytes 3 and 4: for
                                        // bytes 0x10 and 0x01 it is 1 << 8 | 16 = 272. The other
                                        // fields are single bytes, and the frame must be at least
                                        // 11 bytes.
                                        int year = (bytes[4] & 255) << 8 | bytes[3] & 255;
                                        int month = bytes[5] & 255;
                                        int day = bytes[6] & 255;
                                        int hour = bytes[7] & 255;
                                        int minute = bytes[8] & 255;
                                        int second = bytes[9] & 255;
                                        int weekOfYear = bytes[10] & 255;
                                        StringBuilder builder = new StringBuilder("接收到时间=year:").append(year).append("month:").append(month).append("day:");
                                        TextAppender.appendPair(builder, day, "hour:", hour, "minute:");
                                        TextAppender.appendPair(builder, minute, "second:", second, "weekOfYear:");
                                        Log.d("ScaleBytesAnalysis", builder.append(weekOfYear).toString());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        // Calendar months start at 0, so the scale's month is
                                        // shifted down by one.
                                        calendar.set(Calendar.MONTH, month - 1);
                                        calendar.set(Calendar.DAY_OF_MONTH, day);
                                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                                        calendar.set(Calendar.MINUTE, minute);
                                        calendar.set(Calendar.SECOND, second);
                                        long time = calendar.getTime().getTime();
                                        mainHandler.post(new TimestampNotifier(analyzer, time));
                                        break;
                                    }
                                    // Version frames are only logged: each of the four versions is
                                    // two bytes, low byte first, joined as high << 8 | low.
                                    case 156: {
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到版本信息");
                                        if (bytes.length < 11) {
                                            break;
                                        }
                                        int bleLow = bytes[3] & 255;
                                        int bleHigh = bytes[4] & 255;
                                        int scaleLow = bytes[5] & 255;
                                        int scaleHigh = bytes[6] & 255;
                                        int coefficientLow = bytes[7] & 255;
                                        int coefficientHigh = bytes[8] & 255;
                                        int arithmeticLow = bytes[9] & 255;
                                        int arithmeticHigh = bytes[10] & 255;
                                        Log.d("ScaleBytesAnalysis", new StringBuilder("receive scale version info.bleVer:").append(bleLow | bleHigh << 8).append("scaleVer:").append(scaleHigh << 8 | scaleLow).append("coefficientVer:").append(coefficientHigh << 8 | coefficientLow)
                                                .append("arithmeticVer:")
                                                .append(arithmeticHigh << 8 | arithmeticLow).toString());
                                        break;
                                    }
                                    case 157:
                                    case 158: {
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到体脂肪测量结果");
                                        // Code 157 or 158. Names in this list are decoded here
                                        // into a ReadingRecord. Other names go to
                                        // analyzer.parseMeasurement only if they are "Body
                                        // Fat-B16", the heart-rate scale name or contain "Heart",
                                        // and are dropped otherwise.
                                        if (!TextUtils.equals("Body Fat-B", analyzer.productName) && !TextUtils.equals("Body Fat-B1", analyzer.productName) && !TextUtils.equals("Body Fat-B2", analyzer.productName) && (TextUtils.isEmpty(analyzer.productName) || !analyzer.productName.toLowerCase().contains("lnv_11")) && !TextUtils.equals("GOQii Contour", analyzer.productName) && !TextUtils.equals("DiaMan BGM", analyzer.productName) && !TextUtils.equals("PIPISHOU SCALE", analyzer.productName) && !TextUtils.equals("GOQii balance", analyzer.productName) && !TextUtils.equals("Helement CB1", analyzer.productName) && !TextUtils.equals("Bariatric Scale", analyzer.productName)) {
                                            if (!TextUtils.equals("Body Fat-B16", analyzer.productName) && !TextUtils.equals("Heart\u00a0Rate\u00a0Scale", analyzer.productName) && !analyzer.productName.contains("Heart")) {
                                                return;
                                            }
                                            Log.d("ScaleBytesAnalysis", "------解析的是 有 有 有心率 秤 connectBluetoothName = " + analyzer.productName);
                                            analyzer.parseMeasurement(cmd, bytes);
                                            return;
                                        }
                                        Log.d("ScaleBytesAnalysis", "------解析的是 没有 没有 没有心率 秤 connectBluetoothName=" + analyzer.productName);
                                        String name = analyzer.productName;
                                        ReadingRecord record;
                                        // Fixed offsets: weight in bytes 4 and 5, fat in 6 and 7,
                                        // year in 8 and 9, month to second in 10 to 14, impedance
                                        // in 16 and 17, unit in 18. Shorter frames give no record.
                                        if (bytes.length < 19) {
                                            record = null;
                                        } else {
                                            Log.d("ScaleAnalyzer", "----getMeasureResult解析的数据=" + HexUtil.toHex(bytes));
                                            // Weight and fat arrive in tenths, so a combined value
                                            // of 655 gives 65.5; the weight is then passed through
                                            // adjustWeight with the product name.
                                            float weight = ScaleMath.adjustWeight(ScaleMath.combineBytes(bytes[5], bytes[4]) / 10.0F, name);
                                            float fat = ScaleMath.combineBytes(bytes[7], bytes[6]) / 10.0F;
                                            int impedance = ScaleMath.combineBytes(bytes[17], bytes[16]);
                                            int year = ScaleMath.combineBytes(bytes[9], bytes[8]);
                                            int month = bytes[10] & 255;
                                            int day = bytes[11] & 255;
                                            int hour = bytes[12] & 255;
                                            int min = bytes[13] & 255;
                                            int sec = bytes[14] & 255;
                                            String time = (new StringBuffer("" + year)).append("-").append(ScaleMath.padTwo("" + month)).append("-").append(ScaleMath.padTwo("" + day)).append(" ").append(ScaleMath.padTwo("" + hour)).append(":").append(ScaleMath.padTwo("" + min)).append(":").append(ScaleMath.padTwo("" + sec)).toString();
                                            Log.d("ScaleAnalyzer", "解析过来的时间是 measureTime=" + time + "--体重weight=" + weight + "---fat=" + fat);
                                            int unit = bytes[18] & 255;
                                            int sdkImpedance;
                                            if (TextUtils.equals(name, "Body Fat-B16")) {
                                                Log.d("ScaleAnalyzer", "收到的阻抗=" + impedance);
                                                // For "Body Fat-B16" the raw impedance is converted
                                                // using the user's height. With impedance 500,
                                                // height 170 and weight 65.5: (50000 + 10000) / 103
                                                // = 582 in integer division, minus 170 gives 412,
                                                // and (2620 + 24720 + 10000) / 100 gives 373 for the
                                                // SDK.
                                                int measuredImpedance = (impedance * 100 + 10000) / 103 - ScaleConfig.getInstance().height;
                                                Log.d("ScaleAnalyzer", "实测阻抗=" + measuredImpedance);
                                                // the SDK expects the impedance in its encoded form
                                                sdkImpedance = (int) ((40.0F * weight + measuredImpedance * 60 + 10000.0F) * 1.0 / 100.0);
                                                Log.d("ScaleAnalyzer", "传入sdk的 加密阻抗=" + sdkImpedance);
                                            } else {
                                                sdkImpedance = impedance;
                                            }

                                            // The user profile comes from the ScaleConfig
                                            // singleton; the record keeps the unclamped age, while
                                            // the SDK gets an age clamped to 18–80.
                                            ScaleConfig config = ScaleConfig.getInstance();
                                            record = new ReadingRecord();
                                            record.userId = config.userId;
                                            int gender = record.gender = config.gender;
                                            int height = record.height = config.height;
                                            int activityLevel = record.activityLevel = config.activityLevel;
                                            int age = config.age;
                                            record.age = age;
                                            record.isEmpty = false;
                                            record.measureTime = time;
                                            record.impedance = impedance;
                                            if (age < 18) {
                                                age = 18;
                                            } else if (age > 80) {
                                                age = 80;
                                            }

                                            ScaleMath scaleMath = ScaleMath.instance;
                                            // The SDK gets height, weight and impedance scaled by
                                            // ten and 1 - gender, so a stored gender of 1 is
                                            // passed as 0 and 0 as 1. The response is also kept on
                                            // ScaleMath.instance.
                                            CSBiasAPI.CSBisV23x242Resp response = CSBiasAPI.cs_bis_v23x242(2, height * 10, (int) (weight * 10.0F), sdkImpedance * 10, 1 - gender, age, activityLevel);
                                            scaleMath.lastResponse = response;
                                            float bodyWater;
                                            float bmr;
                                            float visceralFat;
                                            float skeletalMuscle;
                                            float leanMass;
                                            float boneMass;
                                            int metabolicAge;
                                            int bodyScore;
                                            float proteinRate;
                                            // Age has already been clamped to at least 18, so only
                                            // a positive fat value decides whether the SDK's body
                                            // figures are used; otherwise all of them stay zero.
                                            if (fat > 0.0F && age >= 18) {
                                                CSBiasAPI.CSBisDataV23x242 data = response.data;
                                                bodyWater = (float) data.bwp;
                                                bmr = (float) data.bmr;
                                                visceralFat = (float) data.vfr;
                                                skeletalMuscle = (float) data.smm;
                                                leanMass = (float) data.slm;
                                                boneMass = (float) data.bmc;
                                                metabolicAge = (int) data.ma;
                                                // metabolic age is kept within ten years of the real age
                                                if (Math.abs(metabolicAge - age) > 10) {
                                                    if (metabolicAge > age) {
                                                        metabolicAge = age + 10;
                                                    } else {
                                                        metabolicAge = age - 10;
                                                    }
                                                }

                                                if (metabolicAge < 0) {
                                                    metabolicAge = 0;
                                                }

                                                // Protein and score are read from the response
                                                // stored in ScaleMath.lastResponse a few lines
                                                // above; protein becomes a ratio of the weight
                                                // through calcRatio.
                                                CSBiasAPI.CSBisDataV23x242 latest = scaleMath.lastResponse.data;
                                                float protein = (float) latest.pm;
                                                bodyScore = (int) latest.sbc;
                                                proteinRate = ScaleMath.calcRatio(protein, weight);
                                            } else {
                                                bodyScore = 0;
                                                metabolicAge = 0;
                                                proteinRate = 0.0F;
                                                bodyWater = 0.0F;
                                                bmr = 0.0F;
                                                visceralFat = 0.0F;
                                                skeletalMuscle = 0.0F;
                                                leanMass = 0.0F;
                                                boneMass = 0.0F;
                                            }

                                            // BMI uses the profile height stored on the record;
                                            // every value is rounded by roundValue before it is
                                            // stored.
                                            float bmi = ScaleMath.calcBmi(weight, record.height);
                                            record.fat = ScaleMath.roundValue(fat);
                                            record.weight = ScaleMath.roundValue(weight);
                                            record.bodyWater = ScaleMath.roundValue(bodyWater);
                                            record.bmr = ScaleMath.roundValue(bmr);
                                            record.visceralFat = ScaleMath.roundValue(visceralFat);
                                            record.leanMass = ScaleMath.roundValue(leanMass);
                                            record.skeletalMuscle = ScaleMath.roundValue(skeletalMuscle);
                                            record.boneMass = ScaleMath.roundValue(boneMass);
                                            record.metabolicAge = ScaleMath.roundValue(metabolicAge);
                                            record.bodyScore = ScaleMath.roundValue(bodyScore);
                                            record.proteinRate = ScaleMath.roundValue(proteinRate);
                                            record.bmi = ScaleMath.roundValue(bmi);
                                            record.fatUnit = "%";
                                            // Unit byte mapping for most scales: 0 kg, 1 lb, 2 st.
                                            // Any other value leaves weightUnit as this code found
                                            // it.
                                            if (unit == 0) {
                                                record.weightUnit = "kg";
                                            } else if (unit == 1) {
                                                record.weightUnit = "lb";
                                            } else if (unit == 2) {
                                                record.weightUnit = "st";
                                            }

                                            if (!TextUtils.isEmpty(name)) {
                                                // Scales whose name starts with "lnv_115" count
                                                // units from 1 (1 kg, 2 lb, 3 st, 4 jin), so their
                                                // mapping replaces the one above; other named scales
                                                // also accept 4 as jin.
                                                if (name.startsWith("lnv_115")) {
                                                    if (unit == 1) {
                                                        record.weightUnit = "kg";
                                                    } else if (unit == 2) {
                                                        record.weightUnit = "lb";
                                                    } else if (unit == 3) {
                                                        record.weightUnit = "st";
                                                    } else if (unit == 4) {
                                                        record.weightUnit = "斤";
                                                    }
                                                } else if (unit == 0) {
                                                    record.weightUnit = "kg";
                                                } else if (unit == 1) {
                                                    record.weightUnit = "lb";
                                                } else if (unit == 2) {
                                                    record.weightUnit = "st";
                                                } else if (unit == 4) {
                                                    record.weightUnit = "斤";
                                                }
                                            }

                                            // A record with zero rounded fat and zero impedance is
                                            // flagged empty, i.e. weight only.
                                            record.isEmpty = record.fat == 0.0F && impedance == 0;
                                            Log.d("ScaleAnalyzer", "year = " + year);
                                            Log.d("ScaleAnalyzer", "测量出来的数据 " + record);
                                        }

                                        if (record == null) {
                                            return;
                                        }

                                        record.userTag = analyzer.userTag;
                                        record.deviceName = analyzer.productName;
                                        // a zero timestamp marks live (not yet finished) measurement data
                                        if ("0-00-00 00:00:00".equals(record.measureTime)) {
                                            Log.d("ScaleBytesAnalysis", "----接收到了动态测量数据：" + record);
                                            mainHandler.post(new BodyDataDeliverer(analyzer, record));
                                            return;
                                        }

                                        // If the time string does not parse, the current time is
                                        // used instead, so the record is still posted.
                                        Date date;
                                        try {
                                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(record.measureTime);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            date = new Date();
                                        }
                                        long time = date.getTime();
                                        Log.d("ScaleBytesAnalysis", "----接收到了测量数据：" + record);
                                        // A result timed at most 6000 ms after the last posted one
                                        // is dropped, e.g. last at 10:00:00 and this at 10:00:05.
                                        // Results timed earlier than the last give a negative
                                        // difference and are dropped too.
                                        if (time - analyzer.lastMeasureTime <= 6000L) {
                                            Log.d("ScaleBytesAnalysis", "测量时间太近 被屏蔽掉 lastMeasureTime=" + DateConstants.formatTime(analyzer.lastMeasureTime) + "--这次time=" + DateConstants.formatTime(time));
                                            return;
                                        }

                                        // Updated only for delivered results, so dropped
                                        // duplicates never move the window.
                                        analyzer.lastMeasureTime = time;
                                        mainHandler.post(new MeasureResultDeliverer(analyzer, record));
                                        break;
                                    }
                                    case 161:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到升级包应答");
                                        break;
                                    case 162:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-升级结果");
                                        if (bytes.length > 4) {
                                            Log.d("ScaleBytesAnalysis", "--接收到升级结果 result:" + (bytes[3] & 255) + "   type = " + (bytes[4] & 255));
                                        }
                                        break;
                                    // These codes only post a notifier or log; 164 posts
                                    // CompleteNotifier and 169 posts ErrorNotifier, whatever their
                                    // log text says.
                                    case 164:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-低电提示");
                                        mainHandler.post(new CompleteNotifier(analyzer));
                                        break;
                                    case 165:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-测脂出错");
                                        break;
                                    case 166:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到修改闹钟ACK");
                                        break;
                                    case 167:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到OTA升级就绪消息");
                                        break;
                                    case 169:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤历史记录上传完毕消息");
                                        mainHandler.post(new ErrorNotifier(analyzer));
                                        break;
                                    case 170:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-scaleOtaResponse 升级 " + HexUtil.toHex(bytes));
                                        break;
                                    // Code 176 posts ReadyNotifier only while analyzer.enabled is
                                    // true and clears the flag first, so later 176 frames do
                                    // nothing until that flag is set again elsewhere.
                                    case 176:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-用户信息设置成功");
                                        if (analyzer.enabled) {
                                            analyzer.enabled = false;
                                            mainHandler.post(new ReadyNotifier(analyzer));
                                        }
                                        break;
                                    case 177:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-秤响应无连接前测量结果响应");
                                        break;
                                    case 183:
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-绑定确认指令");
                                        break;
                                    case 160:
                                    case 182: {
                                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-接收到历史测量数据");
                                        // Codes 160 and 182, with the same name list as above.
                                        // Listed names are decoded here into a ScaleRecord; B16 or
                                        // heart-rate names go to parseMeasurementAlt; any other
                                        // name is ignored.
                                        if (!TextUtils.equals("Body Fat-B", analyzer.productName) && !TextUtils.equals("Body Fat-B1", analyzer.productName) && !TextUtils.equals("Body Fat-B2", analyzer.productName) && (TextUtils.isEmpty(analyzer.productName) || !analyzer.productName.toLowerCase().contains("lnv_11")) && !TextUtils.equals("GOQii Contour", analyzer.productName) && !TextUtils.equals("GOQii balance", analyzer.productName) && !TextUtils.equals("Helement CB1", analyzer.productName) && !TextUtils.equals("DiaMan BGM", analyzer.productName) && !TextUtils.equals("PIPISHOU SCALE", analyzer.productName) && !TextUtils.equals("Bariatric Scale", analyzer.productName)) {
                                            if (TextUtils.equals("Body Fat-B16", analyzer.productName) || TextUtils.equals("Heart\u00a0Rate\u00a0Scale", analyzer.productName) || analyzer.productName.contains("Heart")) {
                                                analyzer.parseMeasurementAlt(cmd, bytes);
                                            }
                                        } else {
                                            Log.d("ScaleBytesAnalysis", "------解析的是 没有 没有 没有心率 秤 connectBluetoothName=" + analyzer.productName);
                                            String name = analyzer.productName;
                                            ScaleRecord record;
                                            if (bytes.length < 19) {
                                                record = null;
                                            } else {
                                                Log.d("ScaleAnalyzer", "----getMeasureResult解析的数据=" + HexUtil.toHex(bytes));
                                                float weight = ScaleMath.adjustWeight(ScaleMath.combineBytes(bytes[5], bytes[4]) / 10.0F, name);
                                                float fat = ScaleMath.combineBytes(bytes[7], bytes[6]) / 10.0F;
                                                int impedance = ScaleMath.combineBytes(bytes[17], bytes[16]);
                                                int year = ScaleMath.combineBytes(bytes[9], bytes[8]);
                                                int month = bytes[10] & 255;
                                                int day = bytes[11] & 255;
                                                int hour = bytes[12] & 255;
                                                int min = bytes[13] & 255;
                                                int sec = bytes[14] & 255;
                                                String time = (new StringBuffer("" + year)).append("-").append(ScaleMath.padTwo("" + month)).append("-").append(ScaleMath.padTwo("" + day)).append(" ").append(ScaleMath.padTwo("" + hour)).append(":").append(ScaleMath.padTwo("" + min)).append(":").append(ScaleMath.padTwo("" + sec)).toString();
                                                // Byte 18 is not a unit here: the record is flagged
                                                // when it equals 170 (0xAA), and the weight unit is
                                                // always kg.
                                                boolean flagged = (bytes[18] & 255) == 170;
                                                // Creates the shared CommonHelpers instance if none
                                                // exists yet; the check is outside the lock.
                                                if (CommonHelpers.instance == null) {
                                                    synchronized (ScaleConfig.class) {
                                                        CommonHelpers.instance = new CommonHelpers();
                                                    }
                                                }

                                                record = new ScaleRecord();
                                                record.measureTime = time;
                                                record.impedance = impedance;
                                                // history records carry no user profile, so neutral defaults are passed to the SDK
                                                ScaleMath scaleMath = ScaleMath.instance;
                                                // Fixed profile arguments: height 0, gender argument
                                                // 1, age 18, activity 0. Weight and impedance are
                                                // scaled by ten as in the live case.
                                                CSBiasAPI.CSBisV23x242Resp response = scaleMath.lastResponse = CSBiasAPI.cs_bis_v23x242(2, 0, (int) (weight * 10.0F), impedance * 10, 1, 18, 0);
                                                float bodyWater = 0.0F;
                                                float bmr;
                                                float visceralFat;
                                                float skeletalMuscle;
                                                float leanMass;
                                                float boneMass;
                                                int metabolicAge;
                                                int bodyScore;
                                                float proteinRate;
                                                // Only a positive fat value selects the SDK figures;
                                                // otherwise they stay zero.
                                                if (fat > 0.0F) {
                                                    CSBiasAPI.CSBisDataV23x242 data = response.data;
                                                    bodyWater = (float) data.bwp;
                                                    bmr = (float) data.bmr;
                                                    visceralFat = (float) data.vfr;
                                                    skeletalMuscle = (float) data.smm;
                                                    leanMass = (float) data.slm;
                                                    boneMass = (float) data.bmc;
                                                    metabolicAge = (int) data.ma;
                                                    // The age is fixed at 18 here, so metabolic age is
                                                    // held between 8 and 28; e.g. an SDK value of 35
                                                    // becomes 28.
                                                    if (Math.abs(metabolicAge - 18) > 10) {
                                                        if (metabolicAge > 18) {
                                                            metabolicAge = 28;
                                                        } else {
                                                            metabolicAge = 8;
                                                        }
                                                    }

                                                    if (metabolicAge < 0) {
                                                        metabolicAge = 0;
                                                    }

                                                    CSBiasAPI.CSBisDataV23x242 latest = scaleMath.lastResponse.data;
                                                    float protein = (float) latest.pm;
                                                    bodyScore = (int) latest.sbc;
                                                    proteinRate = ScaleMath.calcRatio(protein, weight);
                                                } else {
                                                    bodyScore = 0;
                                                    proteinRate = 0.0F;
                                                    bmr = 0.0F;
                                                    visceralFat = 0.0F;
                                                    skeletalMuscle = 0.0F;
                                                    leanMass = 0.0F;
                                                    boneMass = 0.0F;
                                                    metabolicAge = 0;
                                                }

                                                // BMI is computed with height 0, as no profile
                                                // height is used for history records.
                                                float bmi = ScaleMath.calcBmi(weight, 0);
                                                Log.d("ScaleAnalyzer", "---------BMI的值 weight =" + weight + "---height=0----BMI=" + bmi);
                                                record.fat = ScaleMath.roundValue(fat);
                                                record.weight = ScaleMath.roundValue(weight);
                                                record.bodyWater = ScaleMath.roundValue(bodyWater);
                                                record.bmr = ScaleMath.roundValue(bmr);
                                                record.visceralFat = ScaleMath.roundValue(visceralFat);
                                                record.leanMass = ScaleMath.roundValue(leanMass);
                                                record.skeletalMuscle = ScaleMath.roundValue(skeletalMuscle);
                                                record.boneMass = ScaleMath.roundValue(boneMass);
                                                record.metabolicAge = ScaleMath.roundValue(metabolicAge);
                                                record.bodyScore = ScaleMath.roundValue(bodyScore);
                                                record.proteinRate = ScaleMath.roundValue(proteinRate);
                                                record.bmi = ScaleMath.roundValue(bmi);
                                                record.fatUnit = "%";
                                                record.weightUnit = "kg";
                                                record.flagged = flagged;
                                            }

                                            if (record == null) {
                                                return;
                                            }

                                            record.userTag = analyzer.userTag;
                                            record.deviceName = analyzer.productName;
                                            // History records go to PartialResultNotifier without
                                            // the time check used for live results, so older
                                            // entries are all delivered.
                                            mainHandler.post(new PartialResultNotifier(analyzer, record));
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-不能处理错误数据");
                    }
                }
            }
        }
    };

    /**
     * Stores the UUID lists and heartbeat, creates the main-looper handler and an empty queue,
     * then starts SendThread at once; stage is still 3, so the thread idles until a connection
     * reaches stage 1.
     */
    public ScaleGattManager(Context context, String[] writeUuids, String[] notifyUuids, SendPacket heartbeat) {
        this.logTag = "体脂秤ServiceGatt";
        this.writeUuids = writeUuids;
        this.notifyUuids = notifyUuids;
        this.context = context;
        this.idleDelay = 300;
        this.heartbeat = heartbeat;
        this.handler = new GattHandler(context);
        this.sendQueue = new LinkedList();
        this.running = true;

        this.sendThread = new SendThread();
        this.sendThread.start();
    }

    /**
     * Runs all listener calls and reconnects on the main looper, using the message codes posted by
     * gattCallback, postState and SendThread.
     */
    @SuppressLint("HandlerLeak")
    public final class GattHandler extends Handler {
        public static final int DEFAULT_WHAT = 0;

        /**
         * Held weakly so the handler does not keep the context alive; once it has been collected,
         * every message is ignored.
         */
        public WeakReference<Context> contextRef;

        public GattHandler(Context context) {
            super(Looper.getMainLooper());
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.contextRef != null && this.contextRef.get() != null) {
                switch (msg.what) {
                    case 3:
                        if (ScaleGattManager.this.listener != null) {
                            ScaleGattManager.this.listener.onDisconnected();
                        }
                        break;
                    case 4:
                        if (ScaleGattManager.this.listener != null) {
                            ScaleGattManager.this.listener.onServicesDiscovered((BluetoothDevice) msg.obj);
                        }
                        break;
                    case 1:
                        ScaleGattManager.this.connect();
                        break;
                    case 2:
                        //使能通知
                        if (ScaleGattManager.this.listener != null) {
                            ScaleGattManager.this.listener.onNotifyEnabled((BluetoothDevice) msg.obj);
                        }
                        break;
                    // The heartbeat is only queued while isReady() holds, so a message 99 still
                    // pending after a disconnect adds nothing.
                    case 99:
                        if (ScaleGattManager.this.heartbeat != null && ScaleGattManager.this.isReady()) {
                            Log.d(ScaleGattManager.this.logTag, "手动添加了一个体脂秤的心跳包");
                            if (ScaleGattManager.this.sendQueue != null) {
                                synchronized (ScaleGattManager.this.sendQueue) {
                                    ScaleGattManager.this.sendQueue.add(ScaleGattManager.this.heartbeat);
                                }
                            }
                        }
                }

            }
        }
    }

    /**
     * Writer loop for the send queue. While stage is not 1 it clears the queue and cancels pending
     * heartbeats. While stage is 1 it writes at most one packet per pass, retries a failed packet
     * once, asks for a heartbeat after two quiet seconds and sleeps 20 ms or idleDelay.
     */
    public final class SendThread extends Thread {
        @Override
        public void run() {
            super.run();

            while (true) {
                while (ScaleGattManager.this.running) {
                    // Packets queued while disconnected are thrown away, not kept for the next
                    // connection.
                    if (ScaleGattManager.this.stage != 1) {
                        if (ScaleGattManager.this.handler != null) {
                            ScaleGattManager.this.handler.removeMessages(99);
                        }

                        if (ScaleGattManager.this.sendQueue != null) {
                            synchronized (ScaleGattManager.this.sendQueue) {
                                ScaleGattManager.this.sendQueue.clear();
                            }
                            SystemClock.sleep(ScaleGattManager.this.idleDelay);
                        } else {
                            SystemClock.sleep(ScaleGattManager.this.idleDelay);
                        }
                    } else {
                        boolean written = false;
                        if (ScaleGattManager.this.sendQueue != null && ScaleGattManager.this.sendQueue.size() > 0) {
                            SendPacket packet;
                            synchronized (ScaleGattManager.this.sendQueue) {
                                packet = (SendPacket) ScaleGattManager.this.sendQueue.poll();
                            }
                            // Packets with null or empty encryptedData are dropped without a write
                            // and without retry.
                            if (packet != null && packet.encryptedData != null && packet.encryptedData.length > 0) {
                                ++packet.sendCount;
                                BluetoothGatt gatt = ScaleGattManager.this.gatt;
                                if (gatt == null) {
                                    Log.w(ScaleGattManager.this.logTag, "----mBluetoothGatt = null 写入失败");
                                } else if (ScaleGattManager.this.service == null) {
                                    Log.w(ScaleGattManager.this.logTag, "----mBluetoothGattService = null 写入失败");
                                } else {
                                    // The service is looked up again on every write, so a service
                                    // replaced by a new discovery is used right away.
                                    BluetoothGattCharacteristic writeCharacteristic = ScaleGattManager.this.service.getCharacteristic(UUID.fromString(ScaleGattManager.this.writeUuids[0]));
                                    if (writeCharacteristic == null) {
                                        Log.w(ScaleGattManager.this.logTag, "----alertLevel = null 写入失败");
                                    } else {
                                        Log.d(ScaleGattManager.this.logTag, "storedLevel() - storedLevel=" + writeCharacteristic.getWriteType());
                                        writeCharacteristic.setValue(packet.encryptedData);
                                        // Write type 1 is
                                        // BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, so
                                        // success only means the write was accepted locally.
                                        writeCharacteristic.setWriteType(1);
                                        written = gatt.writeCharacteristic(writeCharacteristic);
                                        Log.d(ScaleGattManager.this.logTag, "writeLlsAlertLevel() - status=" + written);
                                    }
                                }

                                // Only accepted writes reset the heartbeat timer; failed attempts
                                // do not delay the next heartbeat.
                                if (written) {
                                    ScaleGattManager.this.lastWriteTime = System.currentTimeMillis();
                                }

                                String label = packet.label;
                                StringBuilder builder = new StringBuilder();
                                builder.append(label);
                                builder.append("---");
                                if (written) {
                                    builder.append("发送成功 ");
                                    builder.append("\n 原数据 = " + HexUtil.toHex(packet.rawData));
                                    builder.append("\n---加密后的数据 = " + HexUtil.toHex(packet.encryptedData));
                                } else {
                                    builder.append("发送失败");
                                }

                                Log.d(ScaleGattManager.this.logTag, "---SendThread线程----" + builder.toString());
                                // On failure the label gets a timestamp and attempt count
                                // appended. The packet is queued again only when sendCount is 1,
                                // so it is tried at most twice.
                                if (!written) {
                                    int sendCount = packet.sendCount;
                                    String failedLabel = packet.label;
                                    StringBuilder failure = new StringBuilder("#");
                                    Date defaultDate = DateConstants.defaultDate;
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                                    defaultDate = DateConstants.defaultDate;
                                    defaultDate.setTime(System.currentTimeMillis());
                                    packet.label = MessageFormatter.tagged(failedLabel,
                                            TextBuilders.appendTail(failure.append(formatter.format(defaultDate)).append("--发送 sendCount="),
                                                    sendCount, "次失败"));
                                    // sendCount already counts this attempt, so a packet whose
                                    // first send fails is queued once more.
                                    if (sendCount <= 1 && ScaleGattManager.this.sendQueue != null) {
                                        synchronized (ScaleGattManager.this.sendQueue) {
                                            ScaleGattManager.this.sendQueue.add(packet);
                                        }
                                    }
                                }
                            }
                        }

                        // When two seconds pass without a successful write, one message 99
                        // replaces any pending one, so GattHandler queues a single heartbeat.
                        if (ScaleGattManager.this.heartbeat != null && System.currentTimeMillis() - ScaleGattManager.this.lastWriteTime >= 2000L &&
                                ScaleGattManager.this.handler != null) {
                            ScaleGattManager.this.handler.removeMessages(99);
                            ScaleGattManager.this.handler.sendEmptyMessage(99);
                        }

                        // Pending packets are sent every 20 ms; an empty queue makes the thread
                        // wait idleDelay (300 ms) before checking again.
                        long delay = ScaleGattManager.this.sendQueue != null && ScaleGattManager.this.sendQueue.size() > 0 ? 20L : ScaleGattManager.this.idleDelay;
                        SystemClock.sleep(delay);
                    }
                }

                // Reached only when running becomes false, which ends the thread.
                return;
            }
        }
    }
}
