/*
 * Builds a lookup table of 191 numeric codes and their message strings, and leaves it in two
 * static fields of JrMsgs. The single static method allocates two arrays of the same length and
 * stores them in JrMsgs._msgs and JrMsgs._codes. It then writes slot i of both arrays, so codes[i]
 * is a code and msgs[i] is the text paired with it. Codes run in strictly ascending order from
 * -1625 up to 150, with no repeats. Message strings may hold numbered markers from %1 to %4, and
 * the method stores them exactly as written.
 */
package com.welredex.ultralitejni12.implementation;

import com.welredex.ultralitejni12.SQLCode;

/* Chinese (ZH) error messages. */
public final class JrMsgsZH implements SQLCode
{
	// Fills JrMsgs with parallel arrays of error codes and their messages.
	static void loadErrMsgs() throws JniException
	{
		// Both locals start as null so that Java sees them as definitely assigned after the try
		// block, including the path where an allocation fails inside it.
		String[] msgs = null;
		int[] codes = null;

		try
		{
			// The two sizes must match each other and the number of slots filled below. The last
			// write goes to index 190, so 191 is exactly enough. Adding a pair means raising both
			// sizes; otherwise the new write throws ArrayIndexOutOfBoundsException.
			msgs = new String[191];
			codes = new int[191];
		}
		catch(OutOfMemoryError e)
		{
			// An OutOfMemoryError from either allocation is caught here and passed to
			// JniException.outOfMemory instead of propagating as an Error.
			JniException.outOfMemory();
		}

		// The arrays are given to JrMsgs before any slot is written. The fields refer to these
		// same array objects, so every assignment below lands in the arrays JrMsgs holds, and no
		// copy step is needed once filling ends.
		JrMsgs._msgs = msgs;
		JrMsgs._codes = codes;

		// Each pair writes codes[i] and then msgs[i] with the same index, and that shared index is
		// the only link between a message and its code. Changing the index on one side alone would
		// attach the text to a different code. Slot 0 holds -1625, the smallest code in the table.
		codes[0] = -1625;
		// This string holds two markers, %1 and %2. The method keeps them as plain characters and
		// substitutes nothing.
		msgs[0] = "UltraLite \u6570\u636e\u5e93\u90e8\u7f72\u6587\u4ef6\u65e0\u6548\uff08\u4ee3\u7801:%1\uff0c\u6587\u4ef6: %2\uff09";

		// From here each code is larger than the one before it: -1625, -1506, -1498 and onward,
		// with no value repeated. To keep that order, a new code must go into the slot where it
		// fits, and every later index on both arrays must move up by one.
		codes[1] = -1506;
		msgs[1] = "\u672a\u77e5\u5f52\u7c7b '%1'";

		codes[2] = -1498;
		msgs[2] = "'%1' \u662f\u672a\u77e5\u5c5e\u6027";

		codes[3] = -1497;
		msgs[3] = "\u540c\u6b65\u5931\u8d25\uff0c\u56e0\u4e3a MobiLink \u8fd4\u56de\u9a8c\u8bc1\u72b6\u6001 '%1' \u4e0e\u503c '%2'";

		codes[4] = -1496;
		msgs[4] = "LOAD TABLE \u9519\u8bef:\u5728\u6570\u636e\u6587\u4ef6\u7684\u884c %1 \u4e0a\u9047\u5230\u65e0\u6548\u5185\u5bb9";

		codes[5] = -1453;
		msgs[5] = "\u7a7a\u95f4\u5217 '%1' \u4e0d\u80fd\u5305\u62ec\u5728\u4e3b\u952e\u6216\u552f\u4e00\u7d22\u5f15\u4e2d";

		codes[6] = -1444;
		msgs[6] = "\u4e0d\u652f\u6301\u4ece SRID %1 \u8f6c\u6362\u5230 %2\u3002";

		codes[7] = -1409;
		msgs[7] = "\u672a\u77e5\u7a7a\u95f4\u53c2\u7167\u7cfb (%1)";

		codes[8] = -1382;
		msgs[8] = "\u7531\u4e8e\u884c\u503c\u65e0\u6548\u6216\u4e0d\u53d7\u652f\u6301\uff0c\u4e0b\u8f7d\u5931\u8d25";

		codes[9] = -1328;
		msgs[9] = "\u8868 '%1' \u5fc5\u987b\u540c\u6b65\u540e\u624d\u80fd\u5728\u53d1\u5e03 '%2' \u4e2d";

		codes[10] = -1315;
		msgs[10] = "\u811a\u672c\u6587\u4ef6\u5728\u5355\u72ec\u884c\u4e2d\u7f3a\u5c11 \"go\" \u8bed\u53e5\u5206\u9694\u7b26";

		codes[11] = -1313;
		msgs[11] = "\u8d85\u51fa\u4e86\u6700\u5927\u5b57\u7b26\u4e32\u957f\u5ea6";

		codes[12] = -1305;
		// Three markers, %1, %2 and %3, appear here in their numeric order. Other entries further
		// down do not keep that order.
		msgs[12] = "MobiLink \u901a\u4fe1\u9519\u8bef - \u4ee3\u7801:%1\u3001\u53c2\u6570:%2\u3001\u7cfb\u7edf\u4ee3\u7801: %3";

		codes[13] = -1277;
		msgs[13] = "\u53c2\u6570 '%1' \u4e0d\u80fd\u4e3a\u7a7a";

		codes[14] = -1272;
		msgs[14] = "\u540c\u6b65\u5df2\u5728\u8fdb\u884c";

		// Codes -1267 through -1263 fill indices 15 to 19 in one unbroken run, so code minus index
		// stays fixed within it: -1267 - 15 = -1282 and -1263 - 19 = -1282. The run ends at index
		// 20, which holds -1230, so this offset does not hold for the table as a whole.
		codes[15] = -1267;
		msgs[15] = "\u672a\u627e\u5230\u4e8b\u4ef6\u53c2\u6570 '%1'";

		codes[16] = -1266;
		msgs[16] = "\u961f\u5217 '%1' \u4e0a\u8d85\u65f6\u671f\u5185\u6ca1\u6709\u901a\u77e5";

		codes[17] = -1265;
		msgs[17] = "\u540d\u79f0\u4e3a '%1' \u7684\u4e8b\u4ef6\u5bf9\u8c61\u5df2\u7ecf\u5b58\u5728";

		codes[18] = -1264;
		msgs[18] = "\u4e8b\u4ef6\u5bf9\u8c61\u540d\u79f0 '%1' \u65e0\u6548";

		codes[19] = -1263;
		msgs[19] = "\u672a\u627e\u5230\u4e8b\u4ef6\u901a\u77e5\u961f\u5217 '%1'";

		codes[20] = -1230;
		msgs[20] = "\u6253\u5f00\u7684\u6e38\u6807\u8fc7\u591a";

		codes[21] = -1224;
		msgs[21] = "\u540c\u6b65\u914d\u7f6e\u6587\u4ef6 '%1' \u5177\u6709\u65e0\u6548\u7684\u53c2\u6570 '%2'";

		codes[22] = -1223;
		msgs[22] = "\u540c\u6b65\u914d\u7f6e\u6587\u4ef6 '%1' \u5df2\u7ecf\u5b58\u5728";

		codes[23] = -1217;
		msgs[23] = "\u672a\u627e\u5230\u540c\u6b65\u914d\u7f6e\u6587\u4ef6 '%1'";

		codes[24] = -1198;
		msgs[24] = "\u7528\u6237 \"%1\" \u5df2\u7ecf\u5b58\u5728";

		codes[25] = -1186;
		msgs[25] = "\u6570\u636e\u5e93\u9875\u6821\u9a8c\u5931\u8d25\uff0c\u5e76\u751f\u6210\u4ee3\u7801: %1";

		codes[26] = -1185;
		msgs[26] = "\u8868 %1 \u7684\u7d22\u5f15 %2 \u53d1\u751f\u7d22\u5f15\u6821\u9a8c\u5931\u8d25\uff0c\u5e76\u751f\u6210\u4ee3\u7801: %3";

		codes[27] = -1143;
		// The same string is stored again at msgs[183] for code 140. Each code still owns its own
		// slot, so editing one of the two texts leaves the other as it is.
		msgs[27] = "\u5c1a\u672a\u542f\u7528\u52a0\u5bc6\u3002";

		codes[28] = -1138;
		msgs[28] = "\u955c\u50cf '%1' \u4e0e\u6570\u636e\u5e93 '%2' \u4e0d\u5339\u914d";

		codes[29] = -1132;
		msgs[29] = "\u5c06\u8d85\u51fa\u8868 '%1' \u7684\u6700\u5927\u884c\u5927\u5c0f";

		codes[30] = -1118;
		msgs[30] = "\u5982\u679c\u4e0a\u6b21\u4e0a\u8f7d\u72b6\u6001\u672a\u77e5\uff0c\u5219\u65e0\u6cd5\u66f4\u6539 MobiLink \u8fdc\u7a0b ID";

		codes[31] = -1117;
		msgs[31] = "\u65e0\u6cd5\u5b58\u50a8\u884c\uff0c\u56e0\u4e3a\u5b83\u8d85\u8fc7\u4e86\u6570\u636e\u5e93\u9875\u9762\u5927\u5c0f";

		codes[32] = -1112;
		msgs[32] = "\u627e\u4e0d\u5230\u4e3a\u6570\u636e\u5e93 '%1' \u6307\u5b9a\u7684\u6587\u4ef6\u7cfb\u7edf\u5377";

		codes[33] = -1111;
		msgs[33] = "\u672a\u63d0\u4f9b\u540c\u6b65\u4fe1\u606f";

		codes[34] = -1110;
		// Codes -1112 through -1106 form another unbroken run at indices 32 to 38. The next slot,
		// index 39, skips -1105 and holds -1104.
		msgs[34] = "UltraLite \u65e0\u6cd5\u540c\u6b65\uff0c\u56e0\u4e3a\u540c\u6b65\u5df2\u5728\u8fd0\u884c";

		codes[35] = -1109;
		msgs[35] = "\u65e0\u6cd5\u6267\u884c\u8bf7\u6c42\u7684\u64cd\u4f5c\uff0c\u56e0\u4e3a\u6b64\u6570\u636e\u5e93\u4f7f\u7528\u65e0\u5bc6\u94a5\u52a0\u5bc6";

		codes[36] = -1108;
		msgs[36] = "\u65e0\u6cd5\u8bbf\u95ee\u8bbe\u5907\u4e0a\u7684\u6587\u4ef6\u7cfb\u7edf";

		codes[37] = -1107;
		msgs[37] = "\u5bf9 BLOB \u7684\u5f15\u7528\u592a\u591a";

		codes[38] = -1106;
		msgs[38] = "\u4e3a\u64cd\u4f5c\u6307\u5b9a\u7684\u53d1\u5e03\u8fc7\u591a";

		codes[39] = -1104;
		msgs[39] = "\u6570\u636e\u5e93\u4e2d\u7684\u7528\u6237\u592a\u591a";

		codes[40] = -1103;
		msgs[40] = "\u672a\u627e\u5230\u90e8\u5206\u4e0b\u8f7d";

		codes[41] = -1102;
		msgs[41] = "\u65e0\u6cd5\u91cd\u8bd5\u4e0b\u8f7d\uff0c\u56e0\u4e3a\u4e0a\u8f7d\u6ca1\u6709\u5b8c\u6210";

		codes[42] = -1101;
		msgs[42] = "\u5217 '%1' \u4e0d\u662f\u5176\u6240\u5728\u8868\u4e2d\u7684\u4efb\u4f55\u7d22\u5f15\u7684\u4e00\u90e8\u5206";

		codes[43] = -1100;
		msgs[43] = "\u56e0\u4e3a\u5217 '%1' \u7684\u7c7b\u578b\u4e0d\u652f\u6301\u6d41\u64cd\u4f5c\uff0c\u6240\u4ee5\u8be5\u64cd\u4f5c\u5931\u8d25";

		codes[44] = -1092;
		msgs[44] = "\u672a\u5bf9\u60a8\u7684\u5e94\u7528\u7a0b\u5e8f\u542f\u7528\u60a8\u66fe\u5c1d\u8bd5\u8c03\u7528\u7684\u65b9\u6cd5";

		codes[45] = -1053;
		msgs[45] = "'%1' \u662f '%2' \u7684\u65e0\u6548\u503c";

		codes[46] = -1006;
		msgs[46] = "\u65e0\u6cd5\u542f\u52a8\u6307\u5b9a\u7684\u6570\u636e\u5e93: '%1' \u4e0d\u662f\u6709\u6548\u7684\u6570\u636e\u5e93\u6587\u4ef6";

		codes[47] = -1005;
		msgs[47] = "\u65e0\u6cd5\u542f\u52a8\u6307\u5b9a\u7684\u6570\u636e\u5e93: '%1' \u7531\u672c\u8f6f\u4ef6\u7684\u53e6\u4e00\u7248\u672c\u521b\u5efa";

		codes[48] = -1004;
		msgs[48] = "\u65e0\u6cd5\u542f\u52a8\u6307\u5b9a\u7684\u6570\u636e\u5e93: '%1' \u4e0d\u662f\u6570\u636e\u5e93";

		codes[49] = -1002;
		msgs[49] = "\u65e0\u6cd5\u8bc6\u522b\u9009\u9879 '%1'";

		codes[50] = -984;
		msgs[50] = "\u65e0\u6cd5\u521d\u59cb\u5316\u52a0\u5bc6 DLL: '%1'";

		codes[51] = -975;
		msgs[51] = "'%1' \u7684\u5377 ID \u4e0d\u6b63\u786e";

		codes[52] = -974;
		msgs[52] = "'%1' \u7684\u6587\u4ef6 I/O \u5931\u8d25";

		codes[53] = -960;
		msgs[53] = "\u89e3\u538b\u7f29\u9519\u8bef: %1";

		codes[54] = -959;
		msgs[54] = "\u538b\u7f29\u9519\u8bef: %1";

		codes[55] = -956;
		msgs[55] = "\u540c\u6b65\u4fe1\u606f\u4e0d\u5b8c\u6574\u6216\u65e0\u6548\uff0c\u8bf7\u68c0\u67e5 '%1'";

		codes[56] = -955;
		msgs[56] = "\u6b64\u8fde\u63a5\u5df2\u5b58\u5728";

		codes[57] = -954;
		msgs[57] = "\u672a\u627e\u5230\u6570\u636e\u5e93 '%1'";

		codes[58] = -953;
		msgs[58] = "\u5f53\u524d\u4e0d\u5141\u8bb8\u6a21\u5f0f\u5347\u7ea7";

		codes[59] = -952;
		msgs[59] = "\u4e0a\u6b21\u540c\u6b65\u4e0a\u8f7d\u7684\u72b6\u6001\u672a\u77e5";

		codes[60] = -937;
		msgs[60] = "\u5bf9\u7ea6\u675f '%1'\u7684\u5f15\u7528\u6216\u64cd\u4f5c\u65e0\u6548";

		codes[61] = -934;
		msgs[61] = "\u65e0\u6cd5\u542f\u52a8\u6307\u5b9a\u7684\u6570\u636e\u5e93: \u5fc5\u987b\u5347\u7ea7\u670d\u52a1\u5668\u624d\u80fd\u542f\u52a8\u6570\u636e\u5e93 %1";

		codes[62] = -929;
		msgs[62] = "\u672a\u627e\u5230\u7ea6\u675f '%1'";

		codes[63] = -908;
		msgs[63] = "\u5728\u5df2\u5173\u95ed\u7684\u5bf9\u8c61\u4e0a\u7684\u64cd\u4f5c\u65e0\u6548";

		codes[64] = -876;
		msgs[64] = "\u5ba2\u6237\u7aef\u5185\u5b58\u4e0d\u8db3";

		codes[65] = -873;
		msgs[65] = "%1 \u8fd4\u56de\u4e86\u591a\u4e2a\u7ed3\u679c\u96c6";

		codes[66] = -863;
		msgs[66] = "\u5206\u7ec4\u67e5\u8be2\u5305\u542b\u591a\u4e2a\u4e0d\u540c\u7684\u96c6\u5408\u51fd\u6570";

		codes[67] = -861;
		msgs[67] = "\u96c6\u5408\u8868\u8fbe\u5f0f '%1' \u5305\u542b\u591a\u4e2a\u5217\uff0c\u5176\u4e2d\u7684\u4e00\u4e2a\u6216\u591a\u4e2a\u5217\u662f\u5916\u90e8\u5f15\u7528";

		codes[68] = -857;
		msgs[68] = "\u7531\u4e8e\u670d\u52a1\u5668\u51fa\u9519\uff0c\u540c\u6b65\u5931\u8d25: %1";

		codes[69] = -853;
		msgs[69] = "\u6e38\u6807\u672a\u5904\u4e8e\u6709\u6548\u72b6\u6001";

		codes[70] = -851;
		msgs[70] = "\u89e3\u5bc6\u9519\u8bef: %1";

		codes[71] = -840;
		msgs[71] = "\u52a0\u5bc6\u5bc6\u94a5\u4e0d\u6b63\u786e\u6216\u9057\u5931";

		codes[72] = -839;
		msgs[72] = "\u7531\u4e8e\u4e0e\u73b0\u6709\u884c\u53d1\u751f\u51b2\u7a81\uff0c\u4e0b\u8f7d\u5931\u8d25";

		codes[73] = -831;
		msgs[73] = "\u522b\u540d '%1' \u7684\u5b9a\u4e49\u5fc5\u987b\u663e\u793a\u5728\u5176\u7b2c\u4e00\u4e2a\u5f15\u7528\u4e4b\u524d";

		codes[74] = -830;
		msgs[74] = "\u522b\u540d '%1' \u4e0d\u552f\u4e00";

		codes[75] = -822;
		msgs[75] = "\u5df2\u5305\u62ec\u8868 '%1'";

		codes[76] = -817;
		msgs[76] = "\u8fde\u63a5\u4e2d\u4e34\u65f6\u8868\u592a\u591a";

		codes[77] = -816;
		msgs[77] = "\u6307\u5b9a\u7684\u6570\u636e\u5e93\u6587\u4ef6\u5df2\u5728\u4f7f\u7528";

		codes[78] = -813;
		msgs[78] = "\u4e3a READ ONLY \u6e38\u6807\u6307\u5b9a\u4e86\u4e0d\u6b63\u786e\u7684 FOR UPDATE";

		codes[79] = -812;
		msgs[79] = "\u6d3e\u751f\u8868 '%1' \u7684 SELECT \u5217\u8868\u6ca1\u6709\u4e0e '%2' \u5339\u914d\u7684\u8868\u8fbe\u5f0f";

		codes[80] = -794;
		msgs[80] = "\u540c\u6b65\u670d\u52a1\u5668\u65e0\u6cd5\u63d0\u4ea4\u4e0a\u8f7d";

		codes[81] = -771;
		msgs[81] = "\u672a\u627e\u5230\u4e8b\u4ef6 '%1'";

		codes[82] = -760;
		msgs[82] = "\u65e0\u6548\u7684 SQL \u6807\u8bc6\u7b26";

		codes[83] = -749;
		msgs[83] = "\u5728 UltraLite \u4e2d\u529f\u80fd\u4e0d\u53ef\u7528";

		codes[84] = -735;
		msgs[84] = "\u65e0\u6548\u7684\u53c2\u6570";

		codes[85] = -689;
		msgs[85] = "\u8f93\u5165\u53c2\u6570\u7d22\u5f15\u8d85\u51fa\u8303\u56f4";

		codes[86] = -685;
		msgs[86] = "\u8d85\u51fa '%1' \u7684\u8d44\u6e90\u8c03\u63a7\u5668";

		codes[87] = -683;
		msgs[87] = "\u6e38\u6807\u540d '%1' \u5df2\u7ecf\u5b58\u5728";

		codes[88] = -678;
		msgs[88] = "\u7d22\u5f15\u540d '%1' \u4e0d\u660e\u786e";

		codes[89] = -651;
		msgs[89] = "\u8bd5\u56fe\u5220\u9664\u6570\u636e\u5e93 '%1' \u5931\u8d25";

		codes[90] = -650;
		msgs[90] = "'%1' \u7684\u7d22\u5f15\u7c7b\u578b\u8bf4\u660e\u65e0\u6548";

		codes[91] = -645;
		msgs[91] = "\u6570\u636e\u5e93\u521b\u5efa\u5931\u8d25: %1";

		codes[92] = -644;
		msgs[92] = "\u65e0\u6548\u7684\u6570\u636e\u5e93\u9875\u9762\u5927\u5c0f";

		codes[93] = -642;
		msgs[93] = "\u65e0\u6548\u7684 SQL \u63cf\u8ff0\u7b26\u540d";

		codes[94] = -641;
		msgs[94] = "\u8d4b\u503c\u51fa\u9519";

		codes[95] = -640;
		msgs[95] = "\u65e0\u6548\u7684\u63cf\u8ff0\u7b26\u7d22\u5f15";

		codes[96] = -638;
		msgs[96] = "\u5b57\u7b26\u4e32\u6570\u636e\u53f3\u622a\u65ad";

		codes[97] = -628;
		msgs[97] = "\u9664\u4ee5\u96f6";

		codes[98] = -624;
		msgs[98] = "\u8868\u8fbe\u5f0f\u6709\u4e0d\u53d7\u652f\u6301\u7684\u6570\u636e\u7c7b\u578b";

		codes[99] = -621;
		// Marker %2 comes before %1 in this string. The number on a marker therefore names which
		// value it stands for, not where it sits in the text.
		msgs[99] = "\u65e0\u6cd5\u5728\u52a8\u6001\u5e93 '%2' \u4e2d\u627e\u5230 '%1'";

		codes[100] = -620;
		msgs[100] = "\u65e0\u6cd5\u88c5\u8f7d\u52a8\u6001\u5e93 '%1'";

		codes[101] = -604;
		msgs[101] = "\u67d0\u4e00 dbspace \u5df2\u8fbe\u5230\u5176\u6587\u4ef6\u5927\u5c0f\u7684\u6700\u5927\u503c";

		codes[102] = -602;
		msgs[102] = "\u65e0\u6cd5\u8bbf\u95ee\u6587\u4ef6 '%1' -- %2";

		// The step from -602 at index 102 to -309 here shows how far apart neighbouring codes can
		// be. A slot cannot be worked out from a code by any fixed offset; only the stored pairs
		// link the two.
		codes[103] = -309;
		msgs[103] = "\u5185\u5b58\u9519\u8bef -- \u4e8b\u52a1\u5df2\u56de\u9000";

		codes[104] = -305;
		msgs[104] = "I/O \u9519\u8bef %1 -- \u4e8b\u52a1\u5df2\u56de\u9000";

		codes[105] = -301;
		msgs[105] = "\u5185\u90e8\u6570\u636e\u5e93\u9519\u8bef %1 -- \u4e8b\u52a1\u5df2\u56de\u9000";

		codes[106] = -300;
		msgs[106] = "\u8fd0\u884c\u65f6 SQL \u9519\u8bef -- %1";

		codes[107] = -299;
		msgs[107] = "\u8bed\u53e5\u88ab\u7528\u6237\u4e2d\u65ad";

		codes[108] = -281;
		msgs[108] = "\u8868 '%1' \u6709\u53d1\u5e03";

		codes[109] = -280;
		msgs[109] = "\u672a\u627e\u5230\u53d1\u5e03 '%1'";

		codes[110] = -251;
		// As in msgs[99], '%2' appears before '%1' here, so the markers are again not in numeric
		// order.
		msgs[110] = "\u8868 '%2' \u7684\u5916\u952e '%1' \u4e0e\u73b0\u6709\u5916\u952e\u91cd\u590d";

		codes[111] = -250;
		msgs[111] = "\u6807\u8bc6\u7b26 '%1' \u8fc7\u957f";

		codes[112] = -214;
		msgs[112] = "\u8868\u6b63\u5728\u4f7f\u7528";

		codes[113] = -210;
		msgs[113] = "\u7528\u6237 '%1' \u9501\u5b9a\u4e86 '%2' \u4e2d\u7684\u884c";

		codes[114] = -208;
		msgs[114] = "\u4e0a\u6b21\u8bfb\u53d6\u540e\u884c\u5df2\u66f4\u6539 -- \u64cd\u4f5c\u88ab\u53d6\u6d88";

		codes[115] = -207;
		msgs[115] = "INSERT \u7684\u503c\u6570\u76ee\u9519\u8bef";

		codes[116] = -201;
		msgs[116] = "\u9009\u9879 '%1' \u7684\u8bbe\u7f6e\u65e0\u6548";

		codes[117] = -200;
		msgs[117] = "\u65e0\u6548\u7684\u9009\u9879 '%1' -- \u4e0d\u5b58\u5728 PUBLIC \u8bbe\u7f6e";

		codes[118] = -199;
		msgs[118] = "\u6e38\u6807\u4e0a\u7684 INSERT/DELETE \u53ea\u80fd\u4fee\u6539\u4e00\u4e2a\u8868";

		codes[119] = -198;
		// The markers appear in the order %1, %3, %2. The string refers to three values, and the
		// second and third are swapped in the text.
		msgs[119] = "\u8868 '%1' \u4e2d\u884c\u7684\u4e3b\u952e\u88ab\u8868 '%3' \u4e2d\u7684\u5916\u952e '%2' \u5f15\u7528";

		codes[120] = -197;
		msgs[120] = "\u6ca1\u6709\u5f53\u524d\u7684\u6e38\u6807\u884c";

		codes[121] = -196;
		msgs[121] = "\u8868 '%2' \u7684\u7d22\u5f15 '%1' \u5c06\u4e0d\u552f\u4e00";

		codes[122] = -195;
		msgs[122] = "\u8868 '%2' \u4e2d\u7684\u5217 '%1' \u4e0d\u80fd\u4e3a NULL";

		codes[123] = -194;
		msgs[123] = "\u8868 '%2' \u4e2d\u7684\u5916\u952e '%1' \u6ca1\u6709\u4e3b\u952e\u503c";

		codes[124] = -193;
		msgs[124] = "\u8868 '%1' \u7684\u4e3b\u952e\u4e0d\u552f\u4e00:\u4e3b\u952e\u503c ('%2')";

		codes[125] = -190;
		msgs[125] = "\u4e0d\u80fd\u66f4\u65b0\u8868\u8fbe\u5f0f";

		codes[126] = -187;
		msgs[126] = "\u8bd5\u56fe\u8fdb\u884c\u975e\u6cd5\u6e38\u6807\u64cd\u4f5c";

		codes[127] = -186;
		msgs[127] = "\u5b50\u67e5\u8be2\u4e0d\u80fd\u8fd4\u56de\u591a\u4e2a\u884c";

		codes[128] = -183;
		msgs[128] = "\u65e0\u6cd5\u627e\u5230\u540d\u4e3a '%1' \u7684\u7d22\u5f15";

		codes[129] = -181;
		msgs[129] = "\u672a\u7ed9 NULL \u7ed3\u679c\u63d0\u4f9b\u6307\u793a\u7b26\u53d8\u91cf";

		codes[130] = -180;
		msgs[130] = "\u6e38\u6807\u672a\u6253\u5f00";

		codes[131] = -172;
		msgs[131] = "\u6e38\u6807\u5df2\u6253\u5f00";

		codes[132] = -170;
		msgs[132] = "\u5c1a\u672a\u58f0\u660e\u6e38\u6807";

		codes[133] = -163;
		msgs[133] = "\u6d3e\u751f\u8868 '%1' \u6ca1\u6709\u5217 %2 \u7684\u540d\u79f0";

		codes[134] = -162;
		// Only this entry reaches %4, the highest marker in the table. It appears before %3 in the
		// string, so the four markers run %1, %2, %4, %3 from left to right.
		msgs[134] = "\u65e0\u6cd5\u5c06 %1 \u8f6c\u6362\u4e3a %2\u3002\u4e3a\u6570\u636e\u6587\u4ef6\u4e2d\u884c %4 \u4e0a\u7684\u5217 '%3' \u63d0\u4f9b\u4e86\u9519\u8bef\u7684\u503c";

		codes[135] = -158;
		msgs[135] = "\u503c %1 \u8d85\u51fa\u4e86\u76ee\u6807\u7684\u8303\u56f4";

		codes[136] = -157;
		msgs[136] = "\u65e0\u6cd5\u5c06 %1 \u8f6c\u6362\u4e3a %2";

		codes[137] = -156;
		msgs[137] = "'%1' \u9644\u8fd1\u7684\u8868\u8fbe\u5f0f\u65e0\u6548";

		codes[138] = -155;
		msgs[138] = "\u65e0\u6548\u7684\u4e3b\u673a\u53d8\u91cf";

		codes[139] = -154;
		msgs[139] = "\u51fd\u6570 '%1' \u7684\u53c2\u6570\u6570\u76ee\u9519\u8bef";

		codes[140] = -153;
		msgs[140] = "UNION\u3001INTERSECT \u6216 EXCEPT \u4e2d\u7684 SELECT \u5217\u8868\u957f\u5ea6\u4e0d\u5339\u914d";

		codes[141] = -152;
		msgs[141] = "ORDER BY \u8bf4\u660e\u65e0\u6548";

		codes[142] = -151;
		msgs[142] = "\u5b50\u67e5\u8be2\u53ea\u5141\u8bb8\u4e00\u4e2a SELECT \u5217\u8868\u9879";

		codes[143] = -150;
		msgs[143] = "\u96c6\u5408\u51fd\u6570\u7528\u6cd5\u65e0\u6548";

		codes[144] = -149;
		msgs[144] = "\u5bf9 '%1' \u7684\u51fd\u6570\u6216\u5217\u5f15\u7528\u8fd8\u5fc5\u987b\u51fa\u73b0\u5728 GROUP BY \u4e2d";

		codes[145] = -148;
		msgs[145] = "\u672a\u77e5\u51fd\u6570 '%1'";

		codes[146] = -145;
		msgs[146] = "\u672a\u627e\u5230\u5916\u952e\u540d '%1'";

		codes[147] = -144;
		msgs[147] = "\u5217 '%1' \u51fa\u73b0\u5728\u591a\u4e2a\u8868\u4e2d\u6216\u5728 SELECT \u5217\u8868\u4e2d\u591a\u6b21\u4f7f\u7528 \u2013 \u9700\u8981\u76f8\u5173\u540d";

		codes[148] = -143;
		msgs[148] = "\u672a\u627e\u5230\u5217 '%1'";

		codes[149] = -141;
		msgs[149] = "\u672a\u627e\u5230\u8868 '%1'";

		codes[150] = -140;
		msgs[150] = "\u7528\u6237 ID '%1' \u4e0d\u5b58\u5728";

		codes[151] = -134;
		msgs[151] = "\u672a\u5b9e\u73b0\u529f\u80fd '%1'";

		codes[152] = -132;
		msgs[152] = "SQL \u8bed\u53e5\u9519\u8bef";

		codes[153] = -131;
		// %2 leads the string without quotes, and '%1' follows in quotes. Quoting belongs to each
		// message's text, not to the marker.
		msgs[153] = "%2 '%1' \u9644\u8fd1\u6709\u8bed\u6cd5\u9519\u8bef";

		codes[154] = -130;
		msgs[154] = "\u65e0\u6548\u7684\u8bed\u53e5";

		codes[155] = -127;
		msgs[155] = "\u4e0d\u80fd\u53d8\u66f4\u7d22\u5f15\u4e2d\u7684\u5217";

		codes[156] = -126;
		msgs[156] = "\u8868\u4e0d\u80fd\u6709\u4e24\u4e2a\u4e3b\u952e";

		codes[157] = -121;
		msgs[157] = "\u6743\u9650\u88ab\u62d2\u7edd: %1";

		codes[158] = -118;
		msgs[158] = "\u8868 '%1' \u65e0\u4e3b\u952e";

		codes[159] = -113;
		msgs[159] = "\u5916\u952e\u7684\u5217 '%1' \u4e0e\u4e3b\u952e\u5b9a\u4e49\u4e0d\u540c";

		codes[160] = -112;
		msgs[160] = "\u8868\u5df2\u6709\u4e3b\u952e";

		codes[161] = -111;
		msgs[161] = "\u7d22\u5f15\u540d '%1' \u4e0d\u552f\u4e00";

		codes[162] = -110;
		msgs[162] = "\u9879 '%1' \u5df2\u7ecf\u5b58\u5728";

		codes[163] = -108;
		msgs[163] = "\u672a\u627e\u5230\u8fde\u63a5";

		codes[164] = -106;
		msgs[164] = "\u65e0\u6cd5\u6253\u5f00\u4e8b\u52a1\u65e5\u5fd7\u6587\u4ef6 -- %1";

		codes[165] = -105;
		msgs[165] = "\u65e0\u6cd5\u542f\u52a8\u6570\u636e\u5e93 -- %1";

		codes[166] = -103;
		msgs[166] = "\u65e0\u6548\u7684\u7528\u6237 ID \u6216\u53e3\u4ee4";

		codes[167] = -102;
		msgs[167] = "\u8d85\u51fa\u6570\u636e\u5e93\u670d\u52a1\u5668\u8fde\u63a5\u9650\u5236";

		codes[168] = -101;
		msgs[168] = "\u672a\u8fde\u63a5\u5230\u6570\u636e\u5e93";

		// -100 at index 169 and 100 at index 176 are separate entries with their own messages. The
		// sign is part of the code, and the table holds both.
		codes[169] = -100;
		msgs[169] = "\u672a\u627e\u5230\u6570\u636e\u5e93\u670d\u52a1\u5668";

		codes[170] = -96;
		msgs[170] = "\u6570\u636e\u5e93\u670d\u52a1\u5668\u5df2\u5728\u8fd0\u884c";

		codes[171] = -95;
		msgs[171] = "\u5206\u6790\u9519\u8bef: %1";

		codes[172] = -87;
		msgs[172] = "\u542f\u52a8\u670d\u52a1\u5668\u9700\u8981\u6570\u636e\u5e93\u540d";

		codes[173] = -82;
		msgs[173] = "\u65e0\u6cd5\u542f\u52a8\u6307\u5b9a\u7684\u6570\u636e\u5e93: %1";

		codes[174] = -78;
		msgs[174] = "\u52a8\u6001\u5185\u5b58\u5df2\u8017\u5c3d";

		// -75 is the last negative code. Indices 0 through 175 hold 176 negative codes, all before
		// any positive one.
		codes[175] = -75;
		msgs[175] = "\u542f\u52a8/\u505c\u6b62\u6570\u636e\u5e93\u7684\u8bf7\u6c42\u88ab\u62d2\u7edd";

		// From index 176 on the codes are positive and still ascending: 100, 101, 111, 130 and so
		// on up to 150. That makes fifteen positive entries, from index 176 to 190. No slot holds
		// code 0.
		codes[176] = 100;
		msgs[176] = "\u672a\u627e\u5230\u884c";

		codes[177] = 101;
		msgs[177] = "\u503c\u88ab\u622a\u65ad";

		codes[178] = 111;
		msgs[178] = "\u8bed\u53e5\u65e0\u6cd5\u6267\u884c";

		codes[179] = 130;
		msgs[179] = "\u7531\u4e8e\u672a\u80fd\u5c06\u884c\u8f6c\u6362\u6210\u65b0\u7684\u6a21\u5f0f\u683c\u5f0f\uff0c\u6240\u4ee5\u8be5\u884c\u88ab\u5220\u9664";

		codes[180] = 137;
		msgs[180] = "\u4e3a\u4e86\u4fdd\u6301\u53c2\u7167\u5b8c\u6574\u6027\uff0c\u5df2\u4ece\u8868 %1 \u4e2d\u5220\u9664\u884c";

		codes[181] = 138;
		msgs[181] = "\u53d1\u5e03\u8c13\u8bed\u672a\u88ab\u8bc4\u4f30";

		codes[182] = 139;
		msgs[182] = "\u9009\u9879 '%1' \u88ab\u6307\u5b9a\u591a\u6b21";

		// The message for code 140 is the same string as the one for code -1143 at index 27.
		codes[183] = 140;
		msgs[183] = "\u5c1a\u672a\u542f\u7528\u52a0\u5bc6\u3002";

		codes[184] = 143;
		msgs[184] = "\u91cd\u65b0\u5c1d\u8bd5\u8bfb\u53d6\u635f\u574f\u9875\uff08\u7b2c '%1' \u9875\uff09";

		codes[185] = 144;
		msgs[185] = "\u955c\u50cf\u6587\u4ef6\u9700\u8981\u66f4\u9ad8\u7684 checksum_level";

		codes[186] = 145;
		msgs[186] = "\u4e3a\u8868 '%1' \u4e0b\u8f7d\u4e86\u5177\u6709\u76f8\u540c\u4e3b\u952e\u7684\u4e24\u884c";

		// Codes 145, 146, 147 and 148 sit at indices 186 to 189, another run where code minus
		// index stays at -41.
		codes[187] = 146;
		msgs[187] = "\u4e8b\u4ef6\u901a\u77e5\u961f\u5217 '%1' \u5df2\u6ee1\uff0c\u901a\u77e5\u88ab\u653e\u5f03";

		codes[188] = 147;
		msgs[188] = "\u5728\u961f\u5217 '%1' \u4e0a\u4e22\u5931\u4e8b\u4ef6\u901a\u77e5";

		codes[189] = 148;
		msgs[189] = "\u672a\u627e\u5230\u4e8b\u4ef6\u901a\u77e5\u961f\u5217 '%1' \u8b66\u544a";

		// Index 190 is the last slot and 150 the largest code. With this write, every one of the
		// 191 allocated positions in both arrays has been set, so none keeps its default of null
		// or 0 once the method returns normally.
		codes[190] = 150;
		msgs[190] = "\u6570\u636e\u5e93\u4e0d\u5305\u542b\u8981\u540c\u6b65\u7684\u8868";

	}
}
