/*
 * Turns a parameter-definition message into a list of ParameterDefinitionGrp beans, and builds a
 * sample message of the same shape. getParameterDefinitionGrp hands the message to a new
 * parseParameterDefinitionGrp, which walks repeating group 11158 and reads each entry's name from
 * field 11156 and its value from 11157. mkdirMessage sets 11159 to HelpDeskParameter, which is the
 * value Parses.parses tests to send a message down this path, so the built message and the parser
 * use the same tags. The class keeps no state of its own, so the two methods can be called in any
 * order.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;

public class ParameterDefinitionListWork {
	/**
	 * 模块说明：场的参数定义解析Grp信息
	 */
	public ParameterDefinitionListWork() {

	}

	/**
	 * 模块说明：getParameterDefinitionGrp:场的参数定义解析Grp信息<br>
	 * Title:
	 * 
	 * @param message
	 *            参数说明：Message<br>
	 * @return 返回值：List<ParameterDefinitionGrp>类<br>
	 * @throws 异常说明：FieldNotFound
	 *             <br>
	 * 
	 */
	public List<ParameterDefinitionGrp> getParameterDefinitionGrp(
			Message message) throws FieldNotFound {
		// A new parser is created on every call because the parser appends to a list held in its
		// own field; reusing one instance would carry entries from an earlier message into the
		// next result.
		parseParameterDefinitionGrp work = new parseParameterDefinitionGrp();
		// Entries without field 11156 are left out, so the list can be shorter than the group
		// count; a message with no 11158 group gives an empty list, not null.
		return work.jxMessage(message);
	}

	/**
	 * 模块说明：mkdirMessage:组装场的参数定义消息 <br>
	 * Title:
	 * 
	 * @return 返回值：Message类<br>
	 */
	public Message mkdirMessage() {
		// 创建消息
		Message message = new Message();
		// 加入报头
		Message.Header head = message.getHeader();
		// Header fields are set on the header object and body fields on the message itself; tag 35
		// carries the message type U91 and tag 34 the sequence number, both written as strings.
		head.setString(8, "ImIX1.0");
		head.setString(35, "U91");
		head.setString(34, "32");
		// 加入发送方ID
		head.setString(49, "CFETS-CSTP-RDI");
		// 加入接收方ID
		head.setString(56, "EX-HUB");
		head.setString(128, "XXX");
		head.setString(129, "XXX");
		// 加入发送时间
		head.setString(52, "20070820-12:40:00");
		// 加入消息域
		message.setString(11159, "HelpDeskParameter");
		// The group is declared with tag 11158 and 11157 as its first field, so each entry below
		// sets 11157 before 11156. The 11159 value set just above is what routes this message to
		// the HelpDeskParameter branch of Parses.parses.
		Group grp = new Group(11158,
				11157);

		// Every entry takes the same four steps: set the value (11157), set the name (11156), add
		// the group to the message, then clear it. Clearing matters because one Group object is
		// reused for all entries; without it, a later entry that omits a field would keep the
		// previous entry's value.
		grp.setString(11157, "999.9999");
		grp.setString(11156, "HighestNetPrice");
		message.addGroup(grp);
		grp.clear();
		grp.setString(11157, "4");
		grp.setString(11156, "NetPricePrecision");
		message.addGroup(grp);
		grp.clear();
		grp.setString(11157, "0.0001");
		grp.setString(11156, "LowestNetPrice");
		message.addGroup(grp);
		grp.clear();
		grp.setString(11157, "9999");
		grp.setString(11156, "HighestYield");
		message.addGroup(grp);
		grp.clear();
		grp.setString(11157, "4");
		grp.setString(11156, "YieldPrecision");
		message.addGroup(grp);
		grp.clear();
		grp.setString(11157, "-100");
		grp.setString(11156, "LowestYield");
		message.addGroup(grp);
		grp.clear();

		// Amounts are kept as decimal strings, so a value such as 100000000000, which is beyond
		// int range, needs no numeric conversion here; any parsing is left to whoever reads
		// parameterValue.
		grp.setString(11157, "100000000000");
		grp.setString(11156, "MaxSingleQuoteAmount");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000");
		grp.setString(11156, "NegotiateQuoteMinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000");
		grp.setString(11156, "NegotiateQuoteMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"ClickQuoteMinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"ClickQuoteMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157,	"100000");
		grp.setString(11156, "RFQParameterMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"ClickQuoteCFAEMinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "ClickQuoteCFAEMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "99999000000");
		grp.setString(11156, "QuoteRequestMaxVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "100000");
		grp.setString(11156, "QuoteRequestMinVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "100000");
		grp.setString(11156, "QuoteRequestMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "100000");
		grp.setString(11156,	"BondConnectQuoteRequestMinVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "99999000000");
		grp.setString(11156,	"BondConnectQuoteRequestMaxVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "100000");
		grp.setString(11156,	"BondConnectRequestMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000000");
		grp.setString(11156,	"ClickQuoteForeignCurrencyDebtMinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000");
		grp.setString(11156,	"NegotiationForeignCurrencyDebtMinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000000");
		grp.setString(11156,	"ClickQuoteForeignCurrencyDebtMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000");
		grp.setString(11156,	"NegotiationForeignCurrencyDebtMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"MarketmakerMinMarketMakingVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"TrialMarketmakerMinMarketMakingVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"MarketMakingQuoteMinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"MarketMakingQuoteMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"ForeignCurrencyDebtMarketmakerMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156,	"ForeignCurrencyDebtTrialMarketmakerMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "CFAEMinMarketMakingVolume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "CFAEMarketMakingMinChangeableUnit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "20");
		grp.setString(11156,	"BondConnectSingleQuoteRequestSelectedProductLimit");
		message.addGroup(grp);
		grp.clear();

		// Values are free text, not only numbers: this entry holds a settlement-speed label, and
		// the next one holds a comma-separated pair.
		grp.setString(11157,	"T+1");
		grp.setString(11156, "CFAESettlementSpeed");
		message.addGroup(grp);
		grp.clear();

		// The comma inside this value does not affect Parses.parses, which joins and splits only
		// the 11156 names on commas, never the 11157 values.
		grp.setString(11157,	"T+0,T+1");
		grp.setString(11156, "InterbankSettlementSpeed");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "CentraQuoteUnitQuoteSize");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000000000");
		grp.setString(11156, "CentraQuoteMaxQuoteSize");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "CentraQuoteMinQuoteSize");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "ContinuousQuoteUnitQuoteSize");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "1000000000");
		grp.setString(11156, "ContinuousQuoteMaxQuoteSize");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "ContinuousQuoteMinQuoteSize");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "120");
		grp.setString(11156, "RequestValidTimeLimit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "120");
		grp.setString(11156, "BondConnectRequestValidTimeLimit");
		message.addGroup(grp);
		grp.clear();

		// Time-of-day parameters use HH:mm:ss strings, and nothing in this class checks their
		// format.
		grp.setString(11157, "12:00:00");
		grp.setString(11156, "TradHalt");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "13:30:00");
		grp.setString(11156, "TradResume");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "20");
		grp.setString(11156, "BranchAccountUpperLimit");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "16:30:00");
		grp.setString(11156, "CloseStratTime");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "MaxDisplayTotalFaceMinValue");
		message.addGroup(grp);
		grp.clear();

		grp.setString(11157, "10000000");
		grp.setString(11156, "MinDealTotalFaceValue");
		message.addGroup(grp);
		grp.clear();

		return message;
	}
}
