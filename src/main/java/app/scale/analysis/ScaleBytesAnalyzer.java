/*
 * Turns two-packet body-composition frames from a scale into records and hands them to a
 * ScaleListener on the Android main thread. In each parse method the first-packet code copies 15
 * bytes into the static packetBuffer, shared by every instance. The second-packet code copies 8
 * more and decodes all 23 bytes, so a first packet must be handled before its second. Weight and
 * impedance pass through the CSBiasAPI SDK, whose response is kept in
 * ScaleMath.INSTANCE.lastResponse. parseMeasurement posts a ScaleRecord for the configured user;
 * parseMeasurementAlt posts a guest ReadingRecord built from fixed SDK inputs.
 */
package app.scale.analysis;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import chipsea.bis.v23x242.CSBiasAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.constants.DateConstants;
import app.helpers.CommonHelpers;
import app.helpers.ReadingRecord;
import app.helpers.ScaleConfig;
import app.helpers.ScaleMath;
import app.helpers.ScaleRecord;
import app.scale.listener.ScaleListener;
import app.util.HexUtil;
import android.util.Log;

public final class ScaleBytesAnalyzer {
    /**
     * Copied unchanged, together with productName, into every record that either parse method
     * builds.
     */
    public String userTag;
    /**
     * Besides being copied into records, parseMeasurementAlt passes it to ScaleMath.adjustWeight
     * and compares it with two product names to choose how impedance is handled.
     */
    public String productName;
    /**
     * Epoch milliseconds of the last record built by parseMeasurement, parsed from the scale's
     * timestamp, or the current time if that text fails to parse; parseMeasurementAlt leaves it
     * unchanged.
     */
    public long measureTime;

    // the two measurement packets are assembled here: 15 bytes from the first, 8 from the second
    public static final byte[] packetBuffer = new byte[23];

    /**
     * Read by each notifier when it runs on the main thread; while it is null, the notifiers drop
     * their events.
     */
    public ScaleListener listener;
    public boolean enabled = true;

    public byte[] rawData;

    /**
     * Bound to the main looper, so posted deliverers run on the main thread whichever thread calls
     * the parse methods.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Handles one packet of the primary format. A 19-byte first packet stores its bytes 3-17 at
     * buffer 0-14; a 12-byte second packet stores bytes 3-10 at buffer 15-22 and triggers
     * decoding. Packets of any other length are logged and dropped, and other message codes do
     * nothing.
     */
    public final void parseMeasurement(int messageCode, byte[] payload) {
        byte[] dataBuffer = packetBuffer;
        if (messageCode == 0x9D) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第1包)" + HexUtil.toHex(payload));
            if (payload.length != 19) {
                Log.d("ScaleBytesAnalysis", "第1包长度不等于19 是错误的包");
                return;
            } else {
                System.arraycopy(payload, 3, dataBuffer, 0, 15);
            }
        } else if (messageCode == 0x9E) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第2包)" + HexUtil.toHex(payload));
            if (payload.length != 12) {
                Log.d("ScaleBytesAnalysis", "第2包长度不等于12 是错误的包");
                return;
            }
            // Decoding reads bytes 0-14 as left by the most recent first packet, so that packet
            // must have been handled before this one.
            System.arraycopy(payload, 3, dataBuffer, 15, 8);
            Log.d("ScaleBytesAnalysis", "----解析B16的体脂数据");
            ScaleMath scaleMath = ScaleMath.INSTANCE;
            // The year comes from bytes 7-8 via combineBytes, and month, day, hour, minute and
            // second are unsigned single bytes 9-13. The string below pads each to two digits,
            // giving the yyyy-MM-dd HH:mm:ss shape parsed further down.
            int year = ScaleMath.combineBytes(dataBuffer[8], dataBuffer[7]);
            int month = dataBuffer[9] & 0xFF;
            int day = dataBuffer[10] & 0xFF;
            int hour = dataBuffer[11] & 0xFF;
            int minute = dataBuffer[12] & 0xFF;
            int second = dataBuffer[13] & 0xFF;
            StringBuilder timestamp = new StringBuilder()
                    .append(year).append("-")
                    .append(ScaleMath.padTwoDigits(String.valueOf(month))).append("-")
                    .append(ScaleMath.padTwoDigits(String.valueOf(day))).append(" ")
                    .append(ScaleMath.padTwoDigits(String.valueOf(hour))).append(":")
                    .append(ScaleMath.padTwoDigits(String.valueOf(minute))).append(":")
                    .append(ScaleMath.padTwoDigits(String.valueOf(second)));
            String timestampString = timestamp.toString();
            // Weight and fat arrive in tenths, so a combined value of 725 becomes 72.5. Impedance
            // from bytes 19-20 stays an integer, byte 21 is read unsigned as the remainder, and
            // byte 22 selects the unit.
            float rawWeight = ScaleMath.combineBytes(dataBuffer[16], dataBuffer[15]) / 10.0f;
            float bodyFat = ScaleMath.combineBytes(dataBuffer[18], dataBuffer[17]) / 10.0f;
            int impedance = ScaleMath.combineBytes(dataBuffer[20], dataBuffer[19]);
            int rawRemainder = dataBuffer[21] & 0xFF;
            byte unitFlag = dataBuffer[22];
            ScaleConfig config = ScaleConfig.getInstance();
            // converts the received impedance into the value passed to the body composition SDK
            int measuredImpedance = (impedance * 100 - 10000) / 103;
            int height = config.height;
            // Integer arithmetic: impedance 500 gives (50000 - 10000) / 103 = 388. With weight
            // 72.5 and height 170, (2900 + 218 * 60 + 10000) / 100 = 259.8, truncated to 259, and
            // the SDK then receives 2590.
            int baseImpedance = (int) ((40.0f * rawWeight + (measuredImpedance - height) * 60 + 10000.0f) * 1.0 / 100.0);
            int gender = config.gender;
            int age = config.age;
            // Age is clamped to 18-80 for the SDK and the body-age limit; the record still stores
            // the unclamped config.age.
            if (age < 18) {
                age = 18;
            } else if (age > 80) {
                age = 80;
            }
            // When no SDK values are used, metabolicAge and bodyScore stay 0 while the other
            // outputs are set to -1 in the else branch.
            float bodyWater = 0.0f;
            float basalMetabolicRate = 0.0f;
            float metabolicAccelerator = 0.0f;
            float muscleMass = 0.0f;
            float musclePercent = 0.0f;
            float waterWeight = 0.0f;
            float weightCorrection = 0.0f;
            int metabolicAge = 0;
            int bodyScore = 0;
            try {
                // The SDK receives height and weight each multiplied by ten, the adjusted
                // impedance times ten, and 1 - gender, which turns 0 into 1 and 1 into 0. The
                // response is also stored in ScaleMath.INSTANCE.lastResponse.
                CSBiasAPI.CSBisV23x242Resp resp = scaleMath.lastResponse = CSBiasAPI.cs_bis_v23x242(2, height * 10, (int) (10.0f * rawWeight), baseImpedance * 10, 1 - gender, age, config.mode);
                // SDK outputs are copied only when the scale reported a positive body fat.
                if (bodyFat > 0.0f && age >= 18) {
                    CSBiasAPI.CSBisDataV23x242 bisDataV23x242 = resp.data;
                    bodyWater = (float) bisDataV23x242.bwp;
                    basalMetabolicRate = (float) bisDataV23x242.bmr;
                    metabolicAccelerator = (float) bisDataV23x242.vfr;
                    muscleMass = (float) bisDataV23x242.smm;
                    musclePercent = (float) bisDataV23x242.slm;
                    waterWeight = (float) bisDataV23x242.bmc;
                    metabolicAge = (int) bisDataV23x242.ma;
                    // keep the body age within ten years of the user's age
                    if (Math.abs(metabolicAge - age) > 10) {
                        // For age 30, an SDK value of 45 becomes 40 and a value of 12 becomes 20;
                        // values within ten years pass unchanged.
                        if (metabolicAge > age) {
                            metabolicAge = age + 10;
                        } else {
                            metabolicAge = age - 10;
                        }
                    }
                    if (metabolicAge < 0) {
                        metabolicAge = 0;
                    }
                    // Reads pm and sbc from lastResponse, the response just stored, and turns pm
                    // into weightCorrection via calculateCorrection with the raw weight; that
                    // result ends up in the record's protein field.
                    bisDataV23x242 = scaleMath.lastResponse.data;
                    weightCorrection = (float) bisDataV23x242.pm;
                    bodyScore = (int) bisDataV23x242.sbc;
                    weightCorrection = ScaleMath.calculateCorrection(weightCorrection, rawWeight);
                } else {
                    // -1 marks each SDK value as unavailable when the scale sent no fat reading;
                    // ScaleMath.round is applied to these just as to real values.
                    weightCorrection = -1.0f;
                    muscleMass = -1.0f;
                    musclePercent = -1.0f;
                    metabolicAccelerator = -1.0f;
                    basalMetabolicRate = -1.0f;
                    bodyWater = -1.0f;
                    waterWeight = -1.0f;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Profile fields come from ScaleConfig rather than the packet, and isGuest is false,
            // unlike the record parseMeasurementAlt builds.
            ScaleRecord modernOutputRecord = new ScaleRecord();
            modernOutputRecord.userId = config.userId;
            modernOutputRecord.gender = config.gender;
            modernOutputRecord.height = config.height;
            modernOutputRecord.mode = config.mode;
            modernOutputRecord.age = config.age;
            modernOutputRecord.isGuest = false;
            modernOutputRecord.time = timestampString;
            modernOutputRecord.impedance = impedance;
            // BMI is computed from the raw weight and the configured height.
            float bmi = ScaleMath.calculateBmi(rawWeight, modernOutputRecord.height);
            Log.d("ScaleAnalyzer", "---------BMI的值 weight =" + rawWeight + "---height=" + modernOutputRecord.height + "----BMI=" + bmi);
            // Every value passes through ScaleMath.round. The SDK's vfr goes to visceralFat, slm
            // to leanMass, smm to skeletalMuscle and bmc to boneMass.
            modernOutputRecord.weight = ScaleMath.round(rawWeight);
            modernOutputRecord.bodyFat = ScaleMath.round(bodyFat);
            modernOutputRecord.bodyWater = ScaleMath.round(bodyWater);
            modernOutputRecord.bmr = ScaleMath.round(basalMetabolicRate);
            modernOutputRecord.visceralFat = ScaleMath.round(metabolicAccelerator);
            modernOutputRecord.leanMass = ScaleMath.round(musclePercent);
            modernOutputRecord.skeletalMuscle = ScaleMath.round(muscleMass);
            modernOutputRecord.boneMass = ScaleMath.round(waterWeight);
            modernOutputRecord.protein = ScaleMath.round(weightCorrection);
            modernOutputRecord.bmi = ScaleMath.round(bmi);
            modernOutputRecord.score = ScaleMath.round(bodyScore);
            modernOutputRecord.remainder = (int) ScaleMath.round(rawRemainder);
            modernOutputRecord.bodyAge = ScaleMath.round(metabolicAge);
            // Unit codes 0, 1, 2 and 4 map to the four strings below; any other code leaves unit
            // unassigned by this method.
            if (unitFlag == 0) {
                modernOutputRecord.unit = "kg";
            } else if (unitFlag == 1) {
                modernOutputRecord.unit = "lb";
            } else if (unitFlag == 2) {
                modernOutputRecord.unit = "st";
            } else if (unitFlag == 4) {
                modernOutputRecord.unit = "斤";
            }
            modernOutputRecord.userTag = this.userTag;
            modernOutputRecord.productName = this.productName;
            String recordTime = modernOutputRecord.time;
            Date baseDate = DateConstants.baseDate;
            Date timestampDate;
            try {
                // Parses the text built above in the default time zone; a ParseException falls
                // back to the current time, so measureTime is set either way.
                timestampDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(recordTime);
            } catch (ParseException e) {
                e.printStackTrace();
                timestampDate = new Date();
            }
            this.measureTime = timestampDate.getTime();
            // Delivered through MeasureDeliverer, which calls onMeasure on the main thread if a
            // listener is set when it runs.
            MeasureDeliverer measureDeliverer = new MeasureDeliverer(this, modernOutputRecord);
            this.mainHandler.post(measureDeliverer);
        }
    }


    /**
     * Same two-packet handling as parseMeasurement, but keyed on codes 0xA0 and 0xB6. The second
     * packet yields a guest ReadingRecord computed from fixed SDK inputs rather than the
     * configured user's profile.
     */
    public final void parseMeasurementAlt(int messageCode, byte[] payload) {
        byte[] dataBuffer = packetBuffer;
        if (messageCode == 0xA0) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第1包)" + HexUtil.toHex(payload));
            if (payload.length != 19) {
                Log.d("ScaleBytesAnalysis", "第1包长度不等于19 是错误的包");
                return;
            } else {
                System.arraycopy(payload, 3, dataBuffer, 0, 15);
            }
        } else if (messageCode == 0xB6) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第2包)" + HexUtil.toHex(payload));
            if (payload.length != 12) {
                Log.d("ScaleBytesAnalysis", "第2包长度不等于12 是错误的包");
                return;
            }
            // As in parseMeasurement, bytes 0-14 must already hold the matching first packet.
            System.arraycopy(payload, 3, dataBuffer, 15, 8);
            ScaleMath scaleMath = ScaleMath.INSTANCE;
            String productName = this.productName;
            Log.d("ScaleAnalyzer", "----getMeasureResult解析的数据=" + HexUtil.toHex(dataBuffer));
            int year = ScaleMath.combineBytes(dataBuffer[8], dataBuffer[7]);
            int month = dataBuffer[9] & 0xFF;
            int day = dataBuffer[10] & 0xFF;
            int hour = dataBuffer[11] & 0xFF;
            int minute = dataBuffer[12] & 0xFF;
            int second = dataBuffer[13] & 0xFF;
            // Weight is adjusted per product through ScaleMath.adjustWeight, and the SDK, the BMI
            // and the record all use the adjusted value.
            float weightRaw = ScaleMath.combineBytes(dataBuffer[16], dataBuffer[15]) / 10.0f;
            float weight = ScaleMath.adjustWeight(weightRaw, productName);
            float bodyFat = ScaleMath.combineBytes(dataBuffer[18], dataBuffer[17]) / 10.0f;
            int impedance = ScaleMath.combineBytes(dataBuffer[20], dataBuffer[19]);
            int rawRemainder = dataBuffer[21] & 0xFF;
            StringBuilder timestamp = new StringBuilder()
                    .append(year).append("-")
                    .append(ScaleMath.padTwoDigits(String.valueOf(month))).append("-")
                    .append(ScaleMath.padTwoDigits(String.valueOf(day))).append(" ")
                    .append(ScaleMath.padTwoDigits(String.valueOf(hour))).append(":")
                    .append(ScaleMath.padTwoDigits(String.valueOf(minute))).append(":")
                    .append(ScaleMath.padTwoDigits(String.valueOf(second)));
            String timestampString = timestamp.toString();
            int impedanceAdjusted;
            // Only these two exact product names, the second written with non-breaking spaces, get
            // the impedance conversion; any other name passes the raw impedance to the SDK.
            if (TextUtils.equals(productName, "Body Fat-B16") || TextUtils.equals(productName, "Heart\u00a0Rate\u00a0Scale")) {
                Log.d("ScaleAnalyzer", "收到的阻抗=" + impedance);
                // This formula adds 10000 where parseMeasurement subtracts it, and it subtracts
                // the configured height here. Example: impedance 500, height 170 and weight 72.5
                // give 60000 / 103 = 582, then 582 - 170 = 412, then (2900 + 24720 + 10000) / 100
                // = 376.
                int leftSide = (impedance * 100 + 10000) / 103 - ScaleConfig.getInstance().height;
                Log.d("ScaleAnalyzer", "实测阻抗=" + leftSide);
                impedanceAdjusted = (int) ((40.0f * weight + leftSide * 60 + 10000.0f) * 1.0 / 100.0);
                Log.d("ScaleAnalyzer", "传入sdk的 加密阻抗=" + impedanceAdjusted);
            } else {
                impedanceAdjusted = impedance;
            }
            // Creates CommonHelpers.sharedInstance the first time this path runs, holding the
            // ScaleConfig class lock while it assigns it.
            if (CommonHelpers.sharedInstance == null) {
                synchronized (ScaleConfig.class) {
                    CommonHelpers.sharedInstance = new CommonHelpers();
                }
            }
            ReadingRecord readingRecord = new ReadingRecord();
            readingRecord.time = timestampString;
            readingRecord.impedance = impedance;
            // The SDK inputs are fixed apart from weight and impedance: height 0, age 18 and mode
            // 0. This call sits outside any try block, so an SDK exception propagates to the
            // caller and nothing is posted.
            CSBiasAPI.CSBisV23x242Resp resp = scaleMath.lastResponse = CSBiasAPI.cs_bis_v23x242(2, 0, (int) (weight * 10.0f), impedanceAdjusted * 10, 1, 18, 0);
            float weightCorrection = 0.0f;
            float hydrationRate;
            float basalMetabolicRate;
            float subcutaneousFat;
            float muscleMass;
            float metabolicRate;
            float bodyCellMass;
            int bodyAge;
            int bodyScore;
            // There is no age condition here, and values stay 0 rather than -1 when the scale
            // sends no fat reading.
            if (bodyFat > 0.0f) {
                CSBiasAPI.CSBisDataV23x242 bisData = resp.data;
                hydrationRate = (float) bisData.bwp;
                basalMetabolicRate = (float) bisData.bmr;
                subcutaneousFat = (float) bisData.vfr;
                muscleMass = (float) bisData.smm;
                metabolicRate = (float) bisData.slm;
                bodyCellMass = (float) bisData.bmc;
                bodyAge = (int) bisData.ma;
                // Body age is kept within ten years of the fixed age 18, so it ends between 8 and
                // 28; for example, an SDK value of 35 becomes 28.
                if (Math.abs(bodyAge - 18) > 10) {
                    if (bodyAge > 18) {
                        bodyAge = 28;
                    } else {
                        bodyAge = 8;
                    }
                }
                if (bodyAge < 0) {
                    bodyAge = 0;
                }
                CSBiasAPI.CSBisDataV23x242 dataV23x2422 = scaleMath.lastResponse.data;
                float fatRate = (float) dataV23x2422.pm;
                bodyScore = (int) dataV23x2422.sbc;
                weightCorrection = ScaleMath.calculateCorrection(fatRate, weight);
            } else {
                bodyAge = 0;
                bodyScore = 0;
                hydrationRate = 0.0f;
                basalMetabolicRate = 0.0f;
                subcutaneousFat = 0.0f;
                metabolicRate = 0.0f;
                muscleMass = 0.0f;
                bodyCellMass = 0.0f;
            }
            // BMI is computed from the adjusted weight with a height of 0.
            float bmi = ScaleMath.calculateBmi(weight, 0);
            Log.d("ScaleAnalyzer", "---------BMI的值 weight =" + weight + "---height=0----BMI=" + bmi);
            readingRecord.bodyFat = ScaleMath.round(bodyFat);
            readingRecord.weight = ScaleMath.round(weight);
            readingRecord.bodyWater = ScaleMath.round(hydrationRate);
            readingRecord.bmr = ScaleMath.round(basalMetabolicRate);
            readingRecord.visceralFat = ScaleMath.round(subcutaneousFat);
            readingRecord.leanMass = ScaleMath.round(metabolicRate);
            readingRecord.skeletalMuscle = ScaleMath.round(muscleMass);
            readingRecord.boneMass = ScaleMath.round(bodyCellMass);
            readingRecord.bodyAge = ScaleMath.round(bodyAge);
            readingRecord.score = ScaleMath.round(bodyScore);
            readingRecord.protein = ScaleMath.round(weightCorrection);
            readingRecord.bmi = ScaleMath.round(bmi);
            // Units are fixed to percent and kilograms, and byte 22 of the packet is not read on
            // this path.
            readingRecord.fatUnit = "%";
            readingRecord.weightUnit = "kg";
            readingRecord.remainder = ScaleMath.round(rawRemainder);
            // Marked as a guest reading and delivered through FinalResultNotifier, which calls
            // onReadingResult on the main thread if a listener is set.
            readingRecord.isGuest = true;
            readingRecord.userTag = this.userTag;
            readingRecord.productName = this.productName;
            FinalResultNotifier finalNotifier = new FinalResultNotifier(this, readingRecord);
            this.mainHandler.post(finalNotifier);
        }
    }
}
