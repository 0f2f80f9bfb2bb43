/*
 * Builds two parallel tables that pair integer codes with localized text templates, and installs
 * them as the shared tables held in JrMsgs. loadErrMsgs allocates a 191-slot String array and a
 * 191-slot int array, and passes an allocation failure to JniException.outOfMemory. It stores both
 * references in JrMsgs._msgs and JrMsgs._codes, then writes every slot so that _codes[i] is the
 * code for the template in _msgs[i]. Codes are written in strictly ascending order, from -1625 at
 * slot 0 to 150 at slot 190, and all 191 are distinct. Templates mark their arguments with
 * numbered markers from %1 up to %4.
 */
package com.welredex.ultralitejni12.implementation;

import com.welredex.ultralitejni12.SQLCode;

/**
 * Holds no state of its own: its only member is the static loader below. Being final, it cannot be
 * subclassed, so the tables cannot be changed by overriding the loader.
 */
public final class JrMsgsJA implements SQLCode
{
    /**
     * Rebuilds both tables from scratch on every call and returns nothing; its only lasting effect
     * is on JrMsgs._msgs and JrMsgs._codes. Every index from 0 through 190 is written exactly
     * once. When the method returns normally, no slot is left at the default null text or zero
     * code. Being package-private, it can only be reached from classes in this package.
     */
    static void loadErrMsgs() throws JniException {
        // Both locals start at null so they are definitely assigned on the path through the catch
        // block, which Java requires before they are read after the try statement.
        String[] localizedJrErrMsgs = null;
        int[] localizedJrErrMsgsCodes = null;
        try {
            // The length 191 is one more than the highest index written, 190. To insert a pair,
            // raise this length and the int length together and shift the later slots. Otherwise
            // the last write fails with ArrayIndexOutOfBoundsException, or an unfilled slot keeps
            // null text and code 0.
            localizedJrErrMsgs = new String[191];
            // Must equal the String array's length, because index i in one array describes index i
            // in the other; a shorter code array would fail partway through the fill.
            localizedJrErrMsgsCodes = new int[191];
        }
        catch (OutOfMemoryError e) {
            // Only the two allocations sit inside the try, so this catch covers running out of
            // heap while creating the tables and nothing else. The failure is handed to
            // JniException.outOfMemory rather than left to propagate as an Error.
            JniException.outOfMemory();
        }
        // The references are handed to JrMsgs before any slot is filled. Arrays are shared by
        // reference, so every write below lands in the arrays JrMsgs now holds, and the final
        // contents are the same as if the fill came first. Whatever tables JrMsgs held before this
        // call are replaced outright.
        JrMsgs._msgs = localizedJrErrMsgs;
        // Assigned right after the text array, so once both stores are done the two JrMsgs fields
        // refer to arrays from the same call.
        JrMsgs._codes = localizedJrErrMsgsCodes;
        // Each pair is written code first, then text, at the same index. Slot 0 takes the smallest
        // code, -1625, and each later slot takes a larger one. Keep that order when inserting, so
        // the ascending sequence is not broken.
        localizedJrErrMsgsCodes[0] = -1625;
        // Markers are numbered, not positional; this template takes two arguments, %1 and %2, and
        // several templates further down take none.
        localizedJrErrMsgs[0] = "Ultra Light \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u5c55\u958b\u30d5\u30a1\u30a4\u30eb\u304c\u7121\u52b9\u3067\u3059 (\u30b3\u30fc\u30c9 : %1\u3001\u30d5\u30a1\u30a4\u30eb :  %2)";
        // Codes are not contiguous: -1625 is followed by -1506, a step of 119. The slot for a code
        // therefore cannot be worked out by arithmetic on the code; it is known only by matching
        // the stored values.
        localizedJrErrMsgsCodes[1] = -1506;
        localizedJrErrMsgs[1] = "\u7167\u5408 '%1' \u3092\u8a8d\u8b58\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[2] = -1498;
        localizedJrErrMsgs[2] = "'%1' \u306f\u8a8d\u8b58\u3067\u304d\u306a\u3044\u30d7\u30ed\u30d1\u30c6\u30a3\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[3] = -1497;
        localizedJrErrMsgs[3] = "Mobile Link \u304c\u5024 '%2' \u306e\u8a8d\u8a3c\u30b9\u30c6\u30fc\u30bf\u30b9 '%1' \u3092\u8fd4\u3057\u305f\u305f\u3081\u3001\u540c\u671f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[4] = -1496;
        localizedJrErrMsgs[4] = "LOAD TABLE \u30a8\u30e9\u30fc : \u30c7\u30fc\u30bf\u30d5\u30a1\u30a4\u30eb\u306e\u30ed\u30fc %1 \u3067\u7121\u52b9\u306a\u30b3\u30f3\u30c6\u30f3\u30c4\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f";
        localizedJrErrMsgsCodes[5] = -1453;
        localizedJrErrMsgs[5] = "\u7a7a\u9593\u30ab\u30e9\u30e0 '%1' \u306f\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u307e\u305f\u306f\u30e6\u30cb\u30fc\u30af\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306b\u542b\u3081\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[6] = -1444;
        // Here %1 and %2 stand bare, while many other templates wrap a marker in single quotes.
        // The quotes are ordinary text around the marker, not part of it.
        localizedJrErrMsgs[6] = "SRID %1 \u304b\u3089 %2 \u3078\u306e\u5909\u63db\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[7] = -1409;
        localizedJrErrMsgs[7] = "\u7a7a\u9593\u53c2\u7167\u7cfb\u304c\u8a8d\u8b58\u3067\u304d\u307e\u305b\u3093 (%1)\u3002";
        localizedJrErrMsgsCodes[8] = -1382;
        localizedJrErrMsgs[8] = "\u30ed\u30fc\u306e\u5024\u304c\u7121\u52b9\u307e\u305f\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u305f\u3081\u3001\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[9] = -1328;
        localizedJrErrMsgs[9] = "\u30c6\u30fc\u30d6\u30eb '%1' \u3092\u30d1\u30d6\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 '%2' \u306b\u542b\u3081\u308b\u306b\u306f\u540c\u671f\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[10] = -1315;
        // The \" escapes put literal double-quote characters around the ASCII word go; the
        // backslashes themselves do not appear in the runtime string.
        localizedJrErrMsgs[10] = "\u30b9\u30af\u30ea\u30d7\u30c8\u30d5\u30a1\u30a4\u30eb\u306e\u884c\u306e\u533a\u5207\u308a\u306b\u6587\u30c7\u30ea\u30df\u30bf \"go\" \u304c\u3042\u308a\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[11] = -1313;
        localizedJrErrMsgs[11] = "\u6700\u5927\u6587\u5b57\u5217\u9577\u3092\u8d85\u3048\u307e\u3057\u305f\u3002";
        // Worked pairing: this write makes _codes[12] equal -1305. The write after it fills
        // _msgs[12] with a template that needs three arguments, %1, %2 and %3.
        localizedJrErrMsgsCodes[12] = -1305;
        localizedJrErrMsgs[12] = "Mobile Link \u901a\u4fe1\u30a8\u30e9\u30fc : \u30b3\u30fc\u30c9 : %1\u3001\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc : %2\u3001\u30b7\u30b9\u30c6\u30e0\u30b3\u30fc\u30c9 : %3";
        localizedJrErrMsgsCodes[13] = -1277;
        // The ASCII word NULL is kept verbatim inside the escaped text, and the template takes one
        // argument, %1.
        localizedJrErrMsgs[13] = "\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc '%1' \u306b NULL \u306f\u6307\u5b9a\u3067\u304d\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[14] = -1272;
        localizedJrErrMsgs[14] = "\u540c\u671f\u306f\u3059\u3067\u306b\u9032\u884c\u4e2d\u3067\u3059";
        localizedJrErrMsgsCodes[15] = -1267;
        localizedJrErrMsgs[15] = "\u30a4\u30d9\u30f3\u30c8\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[16] = -1266;
        localizedJrErrMsgs[16] = "\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u3059\u308b\u307e\u3067\u306b\u3001\u30ad\u30e5\u30fc '%1' \u3067\u901a\u77e5\u304c\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f";
        localizedJrErrMsgsCodes[17] = -1265;
        localizedJrErrMsgs[17] = "'%1' \u3068\u3044\u3046\u540d\u524d\u306e\u30a4\u30d9\u30f3\u30c8\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059";
        localizedJrErrMsgsCodes[18] = -1264;
        localizedJrErrMsgs[18] = "\u30a4\u30d9\u30f3\u30c8\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d '%1' \u306f\u7121\u52b9\u3067\u3059";
        localizedJrErrMsgsCodes[19] = -1263;
        localizedJrErrMsgs[19] = "\u30a4\u30d9\u30f3\u30c8\u901a\u77e5\u30ad\u30e5\u30fc '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[20] = -1230;
        localizedJrErrMsgs[20] = "\u30aa\u30fc\u30d7\u30f3\u30ab\u30fc\u30bd\u30eb\u304c\u591a\u3059\u304e\u307e\u3059";
        localizedJrErrMsgsCodes[21] = -1224;
        localizedJrErrMsgs[21] = "\u540c\u671f\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb '%1' \u306b\u7121\u52b9\u306a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc '%2' \u304c\u3042\u308a\u307e\u3059";
        localizedJrErrMsgsCodes[22] = -1223;
        localizedJrErrMsgs[22] = "\u540c\u671f\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb '%1' \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059";
        localizedJrErrMsgsCodes[23] = -1217;
        localizedJrErrMsgs[23] = "\u540c\u671f\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[24] = -1198;
        localizedJrErrMsgs[24] = "\u30e6\u30fc\u30b6\u30fc '%1' \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059";
        localizedJrErrMsgsCodes[25] = -1186;
        localizedJrErrMsgs[25] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30da\u30fc\u30b8\u306e\u691c\u8a3c\u306f\u6b21\u306e\u30b3\u30fc\u30c9\u3067\u5931\u6557\u3057\u307e\u3057\u305f : %1";
        // Codes -1186 and -1185 sit in adjacent slots 25 and 26; the second template takes three
        // arguments where the first takes one.
        localizedJrErrMsgsCodes[26] = -1185;
        localizedJrErrMsgs[26] = "\u30c6\u30fc\u30d6\u30eb %1\u3001\u30a4\u30f3\u30c7\u30c3\u30af\u30b9 %2 \u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u691c\u8a3c\u306f\u6b21\u306e\u30b3\u30fc\u30c9\u3067\u5931\u6557\u3057\u307e\u3057\u305f : %3";
        localizedJrErrMsgsCodes[27] = -1143;
        // This text is identical, escape for escape, to the one stored at slot 183 under code 140.
        // The same string therefore belongs to two codes, and the text alone does not identify its
        // code.
        localizedJrErrMsgs[27] = "\u6697\u53f7\u5316\u304c\u6709\u52b9\u306b\u306a\u3063\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[28] = -1138;
        localizedJrErrMsgs[28] = "\u30df\u30e9\u30fc '%1' \u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9 '%2' \u3068\u4e00\u81f4\u3057\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[29] = -1132;
        localizedJrErrMsgs[29] = "\u30c6\u30fc\u30d6\u30eb '%1' \u306e\u6700\u5927\u30ed\u30fc\u30b5\u30a4\u30ba\u3092\u8d85\u904e\u3057\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[30] = -1118;
        localizedJrErrMsgs[30] = "\u524d\u56de\u306e\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u30b9\u30c6\u30fc\u30bf\u30b9\u304c\u4e0d\u660e\u306e\u5834\u5408\u3001Mobile Link \u30ea\u30e2\u30fc\u30c8 ID \u306f\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[31] = -1117;
        localizedJrErrMsgs[31] = "\u30ed\u30fc\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u30da\u30fc\u30b8\u30b5\u30a4\u30ba\u3092\u8d85\u3048\u3066\u3044\u308b\u305f\u3081\u3001\u30ed\u30fc\u3092\u683c\u7d0d\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[32] = -1112;
        localizedJrErrMsgs[32] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9 '%1' \u306b\u5bfe\u3057\u3066\u6307\u5b9a\u3057\u305f\u30d5\u30a1\u30a4\u30eb\u30b7\u30b9\u30c6\u30e0\u30dc\u30ea\u30e5\u30fc\u30e0\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[33] = -1111;
        localizedJrErrMsgs[33] = "\u540c\u671f\u306e\u60c5\u5831\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[34] = -1110;
        localizedJrErrMsgs[34] = "\u540c\u671f\u304c\u3059\u3067\u306b\u9032\u884c\u4e2d\u306e\u305f\u3081\u3001Ultra Lite \u306f\u540c\u671f\u3067\u304d\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[35] = -1109;
        localizedJrErrMsgs[35] = "\u3053\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306f\u30ad\u30fc\u4e0d\u4f7f\u7528\u306e\u6697\u53f7\u5316\u3092\u4f7f\u7528\u3059\u308b\u305f\u3081\u3001\u8981\u6c42\u3055\u308c\u305f\u64cd\u4f5c\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[36] = -1108;
        localizedJrErrMsgs[36] = "\u30c7\u30d0\u30a4\u30b9\u4e0a\u306e\u30d5\u30a1\u30a4\u30eb\u30b7\u30b9\u30c6\u30e0\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[37] = -1107;
        // The ASCII word BLOB stays literal; this template takes no arguments.
        localizedJrErrMsgs[37] = "BLOB \u3078\u306e\u53c2\u7167\u304c\u591a\u3059\u304e\u307e\u3059";
        localizedJrErrMsgsCodes[38] = -1106;
        localizedJrErrMsgs[38] = "\u30aa\u30da\u30ec\u30fc\u30b7\u30e7\u30f3\u306b\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u30d1\u30d6\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u591a\u3059\u304e\u307e\u3059";
        localizedJrErrMsgsCodes[39] = -1104;
        localizedJrErrMsgs[39] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u30e6\u30fc\u30b6\u30fc\u304c\u591a\u3059\u304e\u307e\u3059";
        localizedJrErrMsgsCodes[40] = -1103;
        localizedJrErrMsgs[40] = "\u90e8\u5206\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f";
        localizedJrErrMsgsCodes[41] = -1102;
        localizedJrErrMsgs[41] = "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3092\u30ea\u30c8\u30e9\u30a4\u3067\u304d\u307e\u305b\u3093\u3002\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u304c\u5b8c\u4e86\u3057\u3066\u3044\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[42] = -1101;
        localizedJrErrMsgs[42] = "\u30ab\u30e9\u30e0 '%1' \u306f\u3001\u305d\u308c\u3092\u542b\u3093\u3067\u3044\u308b\u30c6\u30fc\u30d6\u30eb\u306e\u3069\u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306b\u3082\u5c5e\u3057\u3066\u3044\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[43] = -1100;
        localizedJrErrMsgs[43] = "\u64cd\u4f5c\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30ab\u30e9\u30e0 '%1' \u306e\u30bf\u30a4\u30d7\u304c\u30b9\u30c8\u30ea\u30fc\u30df\u30f3\u30b0\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[44] = -1092;
        localizedJrErrMsgs[44] = "\u547c\u3073\u51fa\u305d\u3046\u3068\u3057\u305f\u30e1\u30bd\u30c3\u30c9\u306f\u3001\u304a\u4f7f\u3044\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3067\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[45] = -1053;
        // Two quoted markers, %1 then %2, in reading order.
        localizedJrErrMsgs[45] = "'%1' \u306f '%2' \u306b\u5bfe\u3057\u3066\u7121\u52b9\u306a\u5024\u3067\u3059\u3002";
        // Slots 46, 47 and 48 (codes -1006, -1005 and -1004) begin with the same run of escapes
        // and differ only after it. Each takes one argument, %1, so editing the shared opening
        // means editing all three.
        localizedJrErrMsgsCodes[46] = -1006;
        localizedJrErrMsgs[46] = "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002'%1' \u306f\u6709\u52b9\u306a\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30d5\u30a1\u30a4\u30eb\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[47] = -1005;
        localizedJrErrMsgs[47] = "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002'%1' \u306f\u7570\u306a\u308b\u30d0\u30fc\u30b8\u30e7\u30f3\u306e\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u3067\u4f5c\u6210\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[48] = -1004;
        localizedJrErrMsgs[48] = "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002'%1' \u306f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[49] = -1002;
        localizedJrErrMsgs[49] = "\u30aa\u30d7\u30b7\u30e7\u30f3 '%1' \u304c\u8a8d\u8b58\u3055\u308c\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[50] = -984;
        // The ASCII word DLL stays literal; the single argument %1 is quoted and comes last in the
        // text.
        localizedJrErrMsgs[50] = "\u6697\u53f7\u5316 DLL \u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f : '%1'";
        localizedJrErrMsgsCodes[51] = -975;
        localizedJrErrMsgs[51] = "'%1' \u306e\u30dc\u30ea\u30e5\u30fc\u30e0 ID \u304c\u4e0d\u6b63\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[52] = -974;
        localizedJrErrMsgs[52] = "'%1' \u306e\u30d5\u30a1\u30a4\u30eb I/O \u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[53] = -960;
        localizedJrErrMsgs[53] = "\u89e3\u51cd\u30a8\u30e9\u30fc : %1";
        localizedJrErrMsgsCodes[54] = -959;
        localizedJrErrMsgs[54] = "\u5727\u7e2e\u30a8\u30e9\u30fc : %1";
        localizedJrErrMsgsCodes[55] = -956;
        localizedJrErrMsgs[55] = "\u540c\u671f\u306e\u60c5\u5831\u304c\u4e0d\u5b8c\u5168\u304b\u7121\u52b9\u3067\u3059\u3002'%1' \u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
        localizedJrErrMsgsCodes[56] = -955;
        localizedJrErrMsgs[56] = "\u3053\u306e\u63a5\u7d9a\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[57] = -954;
        localizedJrErrMsgs[57] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9 '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[58] = -953;
        localizedJrErrMsgs[58] = "\u30b9\u30ad\u30fc\u30de\u306e\u30a2\u30c3\u30d7\u30b0\u30ec\u30fc\u30c9\u306f\u73fe\u5728\u6709\u52b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[59] = -952;
        localizedJrErrMsgs[59] = "\u6700\u5f8c\u306e\u540c\u671f\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u30b9\u30c6\u30fc\u30bf\u30b9\u306f\u4e0d\u660e\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[60] = -937;
        localizedJrErrMsgs[60] = "\u5236\u7d04 '%1' \u3078\u306e\u53c2\u7167\u307e\u305f\u306f\u64cd\u4f5c\u304c\u7121\u52b9\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[61] = -934;
        localizedJrErrMsgs[61] = "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093 : \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9 %1 \u3092\u8d77\u52d5\u3059\u308b\u306b\u306f\u30b5\u30fc\u30d0\u30fc\u3092\u30a2\u30c3\u30d7\u30b0\u30ec\u30fc\u30c9\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[62] = -929;
        localizedJrErrMsgs[62] = "\u5236\u7d04 '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[63] = -908;
        localizedJrErrMsgs[63] = "\u9589\u3058\u3089\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306b\u5bfe\u3059\u308b\u64cd\u4f5c\u306f\u7121\u52b9\u3067\u3059";
        localizedJrErrMsgsCodes[64] = -876;
        localizedJrErrMsgs[64] = "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3067\u30e1\u30e2\u30ea\u304c\u4e0d\u8db3\u3057\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[65] = -873;
        // The marker %1 is the very first thing in the text, with no quotes before it.
        localizedJrErrMsgs[65] = "%1 \u304b\u3089\u8907\u6570\u306e\u7d50\u679c\u30bb\u30c3\u30c8\u304c\u8fd4\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[66] = -863;
        localizedJrErrMsgs[66] = "\u30b0\u30eb\u30fc\u30d7\u5316\u3055\u308c\u305f\u30af\u30a8\u30ea\u306b\u3001\u8907\u6570\u306e\u7570\u306a\u308b\u96c6\u5408\u95a2\u6570\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[67] = -861;
        localizedJrErrMsgs[67] = "\u96c6\u7d04\u5f0f '%1' \u306b\u8907\u6570\u306e\u30ab\u30e9\u30e0\u304c\u542b\u307e\u308c\u3001\u305d\u306e 1 \u3064\u4ee5\u4e0a\u304c\u5916\u90e8\u53c2\u7167\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[68] = -857;
        // The marker %1 appears unquoted, and the template takes only that one argument.
        localizedJrErrMsgs[68] = "\u30b5\u30fc\u30d0\u30fc %1 \u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u305f\u305f\u3081\u3001\u540c\u671f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[69] = -853;
        localizedJrErrMsgs[69] = "\u30ab\u30fc\u30bd\u30eb\u304c\u6709\u52b9\u306a\u72b6\u614b\u306b\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[70] = -851;
        localizedJrErrMsgs[70] = "\u5fa9\u53f7\u5316\u30a8\u30e9\u30fc : %1";
        localizedJrErrMsgsCodes[71] = -840;
        localizedJrErrMsgs[71] = "\u6697\u53f7\u5316\u30ad\u30fc\u304c\u4e0d\u6b63\u3067\u3042\u308b\u304b\u3001\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[72] = -839;
        localizedJrErrMsgs[72] = "\u65e2\u5b58\u306e\u30ed\u30fc\u3068\u7af6\u5408\u3057\u3066\u3044\u308b\u305f\u3081\u3001\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f";
        localizedJrErrMsgsCodes[73] = -831;
        localizedJrErrMsgs[73] = "\u30a8\u30a4\u30ea\u30a2\u30b9 '%1' \u306e\u5b9a\u7fa9\u306f\u3001\u6700\u521d\u306e\u53c2\u7167\u524d\u306b\u8a18\u8ff0\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[74] = -830;
        localizedJrErrMsgs[74] = "\u30a8\u30a4\u30ea\u30a2\u30b9 '%1' \u304c\u30e6\u30cb\u30fc\u30af\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[75] = -822;
        localizedJrErrMsgs[75] = "\u30c6\u30fc\u30d6\u30eb '%1' \u306f\u3059\u3067\u306b\u30a4\u30f3\u30af\u30eb\u30fc\u30c9\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[76] = -817;
        localizedJrErrMsgs[76] = "\u63a5\u7d9a\u3057\u3066\u3044\u308b\u30c6\u30f3\u30dd\u30e9\u30ea\u30c6\u30fc\u30d6\u30eb\u304c\u591a\u3059\u304e\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[77] = -816;
        localizedJrErrMsgs[77] = "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30d5\u30a1\u30a4\u30eb\u306f\u3059\u3067\u306b\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[78] = -813;
        // The ASCII phrases FOR UPDATE and READ ONLY stay literal; the template takes no
        // arguments.
        localizedJrErrMsgs[78] = "FOR UPDATE \u304c READ ONLY \u30ab\u30fc\u30bd\u30eb\u306b\u8aa4\u3063\u3066\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f";
        localizedJrErrMsgsCodes[79] = -812;
        // Two quoted markers, %1 then %2, and the ASCII word SELECT stays literal between them.
        localizedJrErrMsgs[79] = "\u6d3e\u751f\u30c6\u30fc\u30d6\u30eb '%1' \u306e SELECT \u30ea\u30b9\u30c8\u306b '%2' \u3068\u4e00\u81f4\u3059\u308b\u5f0f\u304c\u3042\u308a\u307e\u305b\u3093";
        localizedJrErrMsgsCodes[80] = -794;
        localizedJrErrMsgs[80] = "\u540c\u671f\u30b5\u30fc\u30d0\u30fc\u304c\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u30b3\u30df\u30c3\u30c8\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[81] = -771;
        localizedJrErrMsgs[81] = "\u30a4\u30d9\u30f3\u30c8 '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[82] = -760;
        localizedJrErrMsgs[82] = "SQL \u306e\u8b58\u5225\u5b50\u304c\u7121\u52b9\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[83] = -749;
        localizedJrErrMsgs[83] = "Ultra Light \u3067\u306f\u4f7f\u7528\u3067\u304d\u306a\u3044\u6a5f\u80fd\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[84] = -735;
        localizedJrErrMsgs[84] = "\u4e0d\u6b63\u306a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[85] = -689;
        localizedJrErrMsgs[85] = "\u5165\u529b\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u304c\u7bc4\u56f2\u5916\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[86] = -685;
        // Like slot 65, this template opens with a bare %1.
        localizedJrErrMsgs[86] = "%1 \u306e\u30ea\u30bd\u30fc\u30b9\u30ac\u30d0\u30ca\u30fc\u304c\u5236\u9650\u3092\u8d85\u3048\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[87] = -683;
        localizedJrErrMsgs[87] = "\u30ab\u30fc\u30bd\u30eb\u540d '%1' \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[88] = -678;
        localizedJrErrMsgs[88] = "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u540d '%1' \u304c\u3042\u3044\u307e\u3044\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[89] = -651;
        localizedJrErrMsgs[89] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9 '%1' \u306e\u524a\u9664\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[90] = -650;
        localizedJrErrMsgs[90] = "'%1' \u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u578b\u306e\u6307\u5b9a\u306f\u4e0d\u6b63\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[91] = -645;
        localizedJrErrMsgs[91] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u4f5c\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f : %1";
        localizedJrErrMsgsCodes[92] = -644;
        localizedJrErrMsgs[92] = "\u7121\u52b9\u306a\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30da\u30fc\u30b8\u30b5\u30a4\u30ba\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[93] = -642;
        localizedJrErrMsgs[93] = "SQL \u8a18\u8ff0\u5b50\u540d\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[94] = -641;
        localizedJrErrMsgs[94] = "\u5272\u308a\u5f53\u3066\u306e\u30a8\u30e9\u30fc";
        localizedJrErrMsgsCodes[95] = -640;
        localizedJrErrMsgs[95] = "\u8a18\u8ff0\u5b50\u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[96] = -638;
        localizedJrErrMsgs[96] = "\u6587\u5b57\u5217\u30c7\u30fc\u30bf\u306e\u53f3\u5074\u304c\u30c8\u30e9\u30f3\u30b1\u30fc\u30c8\u3055\u308c\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[97] = -628;
        localizedJrErrMsgs[97] = "\u30bc\u30ed\u3067\u9664\u7b97\u3057\u3088\u3046\u3068\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[98] = -624;
        localizedJrErrMsgs[98] = "\u5f0f\u306b\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u30c7\u30fc\u30bf\u578b\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[99] = -621;
        // Here %2 appears before %1, so the markers are not in numeric reading order. When
        // rewording this text, each numbered marker must move with the words it belongs to.
        localizedJrErrMsgs[99] = "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30e9\u30a4\u30d6\u30e9\u30ea '%2' \u306b '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[100] = -620;
        localizedJrErrMsgs[100] = "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30e9\u30a4\u30d6\u30e9\u30ea '%1' \u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[101] = -604;
        localizedJrErrMsgs[101] = "DB \u9818\u57df\u304c\u6700\u5927\u30d5\u30a1\u30a4\u30eb\u30b5\u30a4\u30ba\u306b\u9054\u3057\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[102] = -602;
        // Two markers: a quoted %1, then a bare %2 after the ASCII separator --.
        localizedJrErrMsgs[102] = "\u30d5\u30a1\u30a4\u30eb '%1' \u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093 -- %2";
        // The step from -602 to -309 is the widest between any two consecutive codes in the table,
        // 293. Slots 102 and 103 are still adjacent, though, since slots follow the ascending code
        // order, not the code values.
        localizedJrErrMsgsCodes[103] = -309;
        localizedJrErrMsgs[103] = "\u30e1\u30e2\u30ea\u30a8\u30e9\u30fc -- \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u306f\u30ed\u30fc\u30eb\u30d0\u30c3\u30af\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[104] = -305;
        // A bare %1 sits in the middle of the text, between the ASCII I/O and the separator --.
        localizedJrErrMsgs[104] = "I/O \u30a8\u30e9\u30fc\u3067\u3059\u3002%1 -- \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u306f\u30ed\u30fc\u30eb\u30d0\u30c3\u30af\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[105] = -301;
        localizedJrErrMsgs[105] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u5185\u90e8\u30a8\u30e9\u30fc %1 -- \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u306f\u30ed\u30fc\u30eb\u30d0\u30c3\u30af\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[106] = -300;
        // The single argument %1 is the last thing in the text, after the ASCII separator --.
        localizedJrErrMsgs[106] = "\u5b9f\u884c\u6642 SQL \u30a8\u30e9\u30fc\u3067\u3059 -- %1";
        localizedJrErrMsgsCodes[107] = -299;
        localizedJrErrMsgs[107] = "\u6587\u306e\u5b9f\u884c\u304c\u30e6\u30fc\u30b6\u30fc\u306b\u3088\u3063\u3066\u4e2d\u65ad\u3055\u305b\u3089\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[108] = -281;
        localizedJrErrMsgs[108] = "\u30c6\u30fc\u30d6\u30eb '%1' \u306f\u30d1\u30d6\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u6301\u3063\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[109] = -280;
        localizedJrErrMsgs[109] = "\u30d1\u30d6\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[110] = -251;
        // The markers appear in the order %2, then %1, again out of numeric order.
        localizedJrErrMsgs[110] = "\u30c6\u30fc\u30d6\u30eb '%2' \u306e\u5916\u90e8\u30ad\u30fc '%1' \u306f\u3001\u65e2\u5b58\u306e\u5916\u90e8\u30ad\u30fc\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[111] = -250;
        localizedJrErrMsgs[111] = "\u8b58\u5225\u5b50 '%1' \u304c\u9577\u3059\u304e\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[112] = -214;
        localizedJrErrMsgs[112] = "\u30c6\u30fc\u30d6\u30eb\u306f\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[113] = -210;
        localizedJrErrMsgs[113] = "'%2' \u306e\u30ed\u30fc\u306f\u3001\u30e6\u30fc\u30b6\u30fc '%1' \u306b\u3088\u3063\u3066\u30ed\u30c3\u30af\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[114] = -208;
        localizedJrErrMsgs[114] = "\u6700\u5f8c\u306b\u8aad\u307f\u8fbc\u307e\u308c\u305f\u5f8c\u3067\u3001\u30ed\u30fc\u306f\u66f4\u65b0\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u64cd\u4f5c\u306f\u30ad\u30e3\u30f3\u30bb\u30eb\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[115] = -207;
        // The ASCII keyword INSERT stays literal; the template takes no arguments.
        localizedJrErrMsgs[115] = "INSERT \u6587\u306b\u6307\u5b9a\u3057\u305f\u5024\u306e\u6570\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[116] = -201;
        localizedJrErrMsgs[116] = "\u30aa\u30d7\u30b7\u30e7\u30f3 '%1' \u306e\u8a2d\u5b9a\u304c\u7121\u52b9\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[117] = -200;
        // The ASCII word PUBLIC stays literal beside a quoted %1.
        localizedJrErrMsgs[117] = "\u30aa\u30d7\u30b7\u30e7\u30f3 '%1' \u304c\u7121\u52b9\u3067\u3059 -- PUBLIC \u8a2d\u5b9a\u304c\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[118] = -199;
        localizedJrErrMsgs[118] = "\u30ab\u30fc\u30bd\u30eb\u306e INSERT/DELETE \u306f\u30011 \u3064\u306e\u30c6\u30fc\u30d6\u30eb\u3057\u304b\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[119] = -198;
        // Three markers appear in the order %1, %3, %2, so the highest-numbered argument is not
        // the last one in the text.
        localizedJrErrMsgs[119] = "\u30c6\u30fc\u30d6\u30eb '%1' \u5185\u306e\u30ed\u30fc\u306e\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u304c\u30c6\u30fc\u30d6\u30eb '%3' \u5185\u306e\u5916\u90e8\u30ad\u30fc '%2' \u306b\u3088\u3063\u3066\u53c2\u7167\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[120] = -197;
        localizedJrErrMsgs[120] = "\u30ab\u30fc\u30bd\u30eb\u306e\u73fe\u5728\u306e\u30ed\u30fc\u304c\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[121] = -196;
        // The markers again appear as %2 before %1. Slots 121, 122 and 123 (codes -196, -195 and
        // -194) all share this reversed order.
        localizedJrErrMsgs[121] = "\u30c6\u30fc\u30d6\u30eb '%2' \u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9 '%1' \u306f\u30e6\u30cb\u30fc\u30af\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[122] = -195;
        localizedJrErrMsgs[122] = "\u30c6\u30fc\u30d6\u30eb '%2' \u306e\u30ab\u30e9\u30e0 '%1' \u3092 NULL \u306b\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[123] = -194;
        localizedJrErrMsgs[123] = "\u30c6\u30fc\u30d6\u30eb '%2' \u306e\u5916\u90e8\u30ad\u30fc '%1' \u306b\u5bfe\u5fdc\u3059\u308b\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u306e\u5024\u304c\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[124] = -193;
        // Two markers: %1 in quotes, and %2 quoted again inside ASCII parentheses at the end.
        localizedJrErrMsgs[124] = "\u30c6\u30fc\u30d6\u30eb '%1' \u306e\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u304c\u30e6\u30cb\u30fc\u30af\u3067\u306f\u3042\u308a\u307e\u305b\u3093 : \u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u5024 ('%2')";
        localizedJrErrMsgsCodes[125] = -190;
        localizedJrErrMsgs[125] = "\u5f0f\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[126] = -187;
        localizedJrErrMsgs[126] = "\u4e0d\u6b63\u306a\u30ab\u30fc\u30bd\u30eb\u51e6\u7406\u3092\u3057\u3088\u3046\u3068\u3057\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[127] = -186;
        localizedJrErrMsgs[127] = "\u30b5\u30d6\u30af\u30a8\u30ea\u306f\u8907\u6570\u884c\u3092\u8fd4\u3059\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[128] = -183;
        localizedJrErrMsgs[128] = "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9 '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[129] = -181;
        localizedJrErrMsgs[129] = "NULL \u306b\u5bfe\u3057\u3066\u3001\u30a4\u30f3\u30b8\u30b1\u30fc\u30bf\u30fc\u5909\u6570\u304c\u7528\u610f\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[130] = -180;
        localizedJrErrMsgs[130] = "\u30ab\u30fc\u30bd\u30eb\u304c\u958b\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[131] = -172;
        localizedJrErrMsgs[131] = "\u30ab\u30fc\u30bd\u30eb\u306f\u3059\u3067\u306b\u958b\u3044\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[132] = -170;
        localizedJrErrMsgs[132] = "\u30ab\u30fc\u30bd\u30eb\u304c\u5ba3\u8a00\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[133] = -163;
        // A quoted %1 and a bare %2 in the same template; quoting varies even within one string.
        localizedJrErrMsgs[133] = "\u6d3e\u751f\u30c6\u30fc\u30d6\u30eb '%1' \u306b\u306f\u30ab\u30e9\u30e0 %2 \u306b\u5bfe\u3059\u308b\u540d\u524d\u304c\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[134] = -162;
        // This is the only template with four markers, and they appear in the order %1, %2, %4,
        // %3. It is the one place where an argument numbered 4 is used.
        localizedJrErrMsgs[134] = "%1 \u3092 %2 \u306b\u5909\u63db\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30fc\u30bf\u30d5\u30a1\u30a4\u30eb\u306e\u30ed\u30fc %4 \u306e\u30ab\u30e9\u30e0 '%3' \u306b\u4e0d\u6b63\u306a\u5024\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059";
        localizedJrErrMsgsCodes[135] = -158;
        localizedJrErrMsgs[135] = "\u5024 %1 \u306f\u3001\u5bfe\u8c61\u5148\u306b\u3068\u3063\u3066\u5927\u304d\u3059\u304e\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[136] = -157;
        localizedJrErrMsgs[136] = "\u5024 %1 \u3092\u30c7\u30fc\u30bf\u578b %2 \u306b\u5909\u63db\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[137] = -156;
        localizedJrErrMsgs[137] = "'%1' \u4ed8\u8fd1\u306b\u7121\u52b9\u306a\u5f0f\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[138] = -155;
        localizedJrErrMsgs[138] = "\u7121\u52b9\u306a\u30db\u30b9\u30c8\u5909\u6570\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[139] = -154;
        localizedJrErrMsgs[139] = "\u95a2\u6570 '%1' \u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u6570\u304c\u8aa4\u308a\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[140] = -153;
        // The ASCII keywords UNION, INTERSECT and EXCEPT stay literal; the template takes no
        // arguments.
        localizedJrErrMsgs[140] = "UNION\u3001INTERSECT\u3001\u307e\u305f\u306f EXCEPT \u306e Select \u30ea\u30b9\u30c8\u306e\u9577\u3055\u304c\u4e00\u81f4\u3057\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[141] = -152;
        localizedJrErrMsgs[141] = "ORDER BY \u53e5\u306e\u6307\u5b9a\u304c\u4e0d\u6b63\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[142] = -151;
        localizedJrErrMsgs[142] = "SELECT \u30ea\u30b9\u30c8\u306e\u4e2d\u306b\u30ab\u30e9\u30e0\u304c 2 \u3064\u4ee5\u4e0a\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059";
        localizedJrErrMsgsCodes[143] = -150;
        localizedJrErrMsgs[143] = "\u96c6\u5408\u95a2\u6570\u306e\u4f7f\u7528\u304c\u7121\u52b9\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[144] = -149;
        // A quoted %1 and the literal ASCII GROUP BY; one argument only.
        localizedJrErrMsgs[144] = "'%1' \u306b\u5bfe\u3059\u308b\u95a2\u6570\u307e\u305f\u306f\u30ab\u30e9\u30e0\u306e\u53c2\u7167\u3082 GROUP BY \u53e5\u306b\u8a18\u8ff0\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[145] = -148;
        localizedJrErrMsgs[145] = "\u95a2\u6570 '%1' \u306f\u4e0d\u660e\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[146] = -145;
        localizedJrErrMsgs[146] = "\u5916\u90e8\u30ad\u30fc '%1' \u306f\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[147] = -144;
        localizedJrErrMsgs[147] = "\u30ab\u30e9\u30e0 '%1' \u304c\u8907\u6570\u306e\u30c6\u30fc\u30d6\u30eb\u3067\u898b\u3064\u304b\u3063\u305f\u304b\u3001SELECT \u30ea\u30b9\u30c8\u306e\u4e2d\u306b 2 \u3064\u4ee5\u4e0a\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u76f8\u95a2\u540d\u304c\u5fc5\u8981\u3067\u3059";
        localizedJrErrMsgsCodes[148] = -143;
        localizedJrErrMsgs[148] = "\u30ab\u30e9\u30e0 '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[149] = -141;
        localizedJrErrMsgs[149] = "\u30c6\u30fc\u30d6\u30eb '%1' \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[150] = -140;
        localizedJrErrMsgs[150] = "'%1' \u3068\u3044\u3046\u30e6\u30fc\u30b6\u30fc ID \u306f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[151] = -134;
        localizedJrErrMsgs[151] = "'%1' \u306e\u6a5f\u80fd\u306f\u5b9f\u88c5\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[152] = -132;
        localizedJrErrMsgs[152] = "SQL \u6587\u306b\u30a8\u30e9\u30fc\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[153] = -131;
        // Two markers side by side, with %1 quoted and %2 bare right after it.
        localizedJrErrMsgs[153] = "'%1' %2 \u306e\u8fd1\u304f\u306b\u69cb\u6587\u30a8\u30e9\u30fc\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[154] = -130;
        localizedJrErrMsgs[154] = "\u6587\u304c\u7121\u52b9\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[155] = -127;
        localizedJrErrMsgs[155] = "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u30ab\u30e9\u30e0\u3092\u5909\u66f4\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[156] = -126;
        localizedJrErrMsgs[156] = "\u30c6\u30fc\u30d6\u30eb\u306b 2 \u3064\u306e\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u3092\u5b9a\u7fa9\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[157] = -121;
        // The single argument %1 closes the text after a separator, with no quotes.
        localizedJrErrMsgs[157] = "\u30d1\u30fc\u30df\u30c3\u30b7\u30e7\u30f3\u304c\u3042\u308a\u307e\u305b\u3093 : %1";
        localizedJrErrMsgsCodes[158] = -118;
        localizedJrErrMsgs[158] = "\u30c6\u30fc\u30d6\u30eb '%1' \u306b\u306f\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u304c\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[159] = -113;
        localizedJrErrMsgs[159] = "\u5916\u90e8\u30ad\u30fc\u306e\u30ab\u30e9\u30e0 '%1' \u306b\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u3068\u7570\u306a\u308b\u5b9a\u7fa9\u304c\u3042\u308a\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[160] = -112;
        localizedJrErrMsgs[160] = "\u30c6\u30fc\u30d6\u30eb\u306b\u306f\u3059\u3067\u306b\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u304c\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[161] = -111;
        localizedJrErrMsgs[161] = "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u540d '%1' \u306f\u30e6\u30cb\u30fc\u30af\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[162] = -110;
        localizedJrErrMsgs[162] = "\u30a2\u30a4\u30c6\u30e0 '%1' \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[163] = -108;
        localizedJrErrMsgs[163] = "\u63a5\u7d9a\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[164] = -106;
        // Slots 164 and 165 (codes -106 and -105) both end in the ASCII separator -- followed by a
        // bare %1.
        localizedJrErrMsgs[164] = "\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u30ed\u30b0\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u3051\u307e\u305b\u3093 -- %1";
        localizedJrErrMsgsCodes[165] = -105;
        localizedJrErrMsgs[165] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304c\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093 -- %1";
        localizedJrErrMsgsCodes[166] = -103;
        localizedJrErrMsgs[166] = "\u30e6\u30fc\u30b6\u30fc ID \u307e\u305f\u306f\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u7121\u52b9\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[167] = -102;
        localizedJrErrMsgs[167] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b5\u30fc\u30d0\u30fc\u306b\u63a5\u7d9a\u3067\u304d\u308b\u9650\u754c\u6570\u3092\u8d85\u3048\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[168] = -101;
        localizedJrErrMsgs[168] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u63a5\u7d9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[169] = -100;
        localizedJrErrMsgs[169] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b5\u30fc\u30d0\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[170] = -96;
        localizedJrErrMsgs[170] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b5\u30fc\u30d0\u30fc\u306f\u3059\u3067\u306b\u8d77\u52d5\u3057\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[171] = -95;
        // A single bare %1 at the end, after a separator.
        localizedJrErrMsgs[171] = "\u89e3\u6790\u30a8\u30e9\u30fc : %1";
        localizedJrErrMsgsCodes[172] = -87;
        localizedJrErrMsgs[172] = "\u30b5\u30fc\u30d0\u30fc\u3092\u8d77\u52d5\u3059\u308b\u306b\u306f\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u540d\u304c\u5fc5\u8981\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[173] = -82;
        localizedJrErrMsgs[173] = "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093 : %1";
        localizedJrErrMsgsCodes[174] = -78;
        localizedJrErrMsgs[174] = "\u52d5\u7684\u30e1\u30e2\u30ea\u304c\u8db3\u308a\u307e\u305b\u3093\u3002";
        // Code -75 in slot 175 is the last negative code. Slots 0 through 175 hold the 176
        // negative codes, and slots 176 through 190 hold the 15 positive ones.
        localizedJrErrMsgsCodes[175] = -75;
        localizedJrErrMsgs[175] = "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u8d77\u52d5\uff0f\u505c\u6b62\u306e\u8981\u6c42\u306f\u62d2\u5426\u3055\u308c\u307e\u3057\u305f\u3002";
        // The codes jump from -75 to 100 here, so no slot holds zero or any value between them. A
        // zero code therefore has no template in this table.
        localizedJrErrMsgsCodes[176] = 100;
        localizedJrErrMsgs[176] = "\u30ed\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[177] = 101;
        localizedJrErrMsgs[177] = "\u5024\u304c\u30c8\u30e9\u30f3\u30b1\u30fc\u30c8\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[178] = 111;
        localizedJrErrMsgs[178] = "\u6587\u3092\u5b9f\u884c\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[179] = 130;
        localizedJrErrMsgs[179] = "\u30ed\u30fc\u304c\u65b0\u3057\u3044\u30b9\u30ad\u30fc\u30de\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u306b\u5909\u63db\u3055\u308c\u306a\u304b\u3063\u305f\u305f\u3081\u3001\u30ed\u30fc\u306f\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[180] = 137;
        // A bare %1 in the middle of the text, the only argument.
        localizedJrErrMsgs[180] = "\u53c2\u7167\u6574\u5408\u6027\u3092\u4fdd\u3064\u305f\u3081\u306b\u30c6\u30fc\u30d6\u30eb %1 \u304b\u3089\u30ed\u30fc\u304c\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002";
        localizedJrErrMsgsCodes[181] = 138;
        localizedJrErrMsgs[181] = "\u30d1\u30d6\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u8ff0\u90e8\u306f\u8a55\u4fa1\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f";
        localizedJrErrMsgsCodes[182] = 139;
        localizedJrErrMsgs[182] = "\u30aa\u30d7\u30b7\u30e7\u30f3 '%1' \u304c\u8907\u6570\u56de\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059";
        localizedJrErrMsgsCodes[183] = 140;
        // The same string as slot 27, whose code is -1143. Changing one does not change the other,
        // so a reworded text must be edited in both slots.
        localizedJrErrMsgs[183] = "\u6697\u53f7\u5316\u304c\u6709\u52b9\u306b\u306a\u3063\u3066\u3044\u307e\u305b\u3093\u3002";
        localizedJrErrMsgsCodes[184] = 143;
        // A quoted %1 wrapped in ASCII parentheses; one argument.
        localizedJrErrMsgs[184] = "\u7834\u640d\u3057\u305f\u30da\u30fc\u30b8 (\u30da\u30fc\u30b8 '%1') \u306e\u8aad\u307f\u8fbc\u307f\u3092\u30ea\u30c8\u30e9\u30a4\u3057\u3066\u3044\u307e\u3059\u3002";
        localizedJrErrMsgsCodes[185] = 144;
        // The ASCII identifier checksum_level is kept verbatim in the text; the template takes no
        // arguments.
        localizedJrErrMsgs[185] = "\u30df\u30e9\u30fc\u30d5\u30a1\u30a4\u30eb\u306b\u306f\u3001\u3053\u308c\u3088\u308a\u9ad8\u3044 checksum_level \u304c\u5fc5\u8981\u3067\u3059\u3002";
        localizedJrErrMsgsCodes[186] = 145;
        localizedJrErrMsgs[186] = "\u540c\u3058\u30d7\u30e9\u30a4\u30de\u30ea\u30ad\u30fc\u3092\u6301\u3064 2 \u3064\u306e\u30ed\u30fc\u304c\u3001\u30c6\u30fc\u30d6\u30eb '%1' \u7528\u306b\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3055\u308c\u3066\u3044\u307e\u3059";
        // Slots 187, 188 and 189 (codes 146, 147 and 148) each take a single quoted %1.
        localizedJrErrMsgsCodes[187] = 146;
        localizedJrErrMsgs[187] = "\u30a4\u30d9\u30f3\u30c8\u901a\u77e5\u30ad\u30e5\u30fc '%1' \u304c\u6e80\u676f\u306a\u305f\u3081\u3001\u901a\u77e5\u306f\u7834\u68c4\u3055\u308c\u307e\u3057\u305f";
        localizedJrErrMsgsCodes[188] = 147;
        localizedJrErrMsgs[188] = "\u30ad\u30e5\u30fc '%1' \u3067\u30a4\u30d9\u30f3\u30c8\u901a\u77e5\u304c\u5931\u308f\u308c\u307e\u3057\u305f";
        localizedJrErrMsgsCodes[189] = 148;
        localizedJrErrMsgs[189] = "\u30a4\u30d9\u30f3\u30c8\u901a\u77e5\u30ad\u30e5\u30fc '%1' \u306b\u8b66\u544a\u306f\u898b\u3064\u304b\u308a\u307e\u305b\u3093";
        // Code 150 is the largest and sits in the last slot, 190, which keeps the codes ascending
        // through to the end.
        localizedJrErrMsgsCodes[190] = 150;
        // This write fills the 191st and last slot, so both tables in JrMsgs are complete once it
        // runs. A new pair appended after it would also need both array lengths raised to 192.
        localizedJrErrMsgs[190] = "\u540c\u671f\u3059\u308b\u30c6\u30fc\u30d6\u30eb\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093\u3002";
    }
}
