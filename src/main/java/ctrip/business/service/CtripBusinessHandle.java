/*
 * Converts business beans to and from a text message body, driven by a layout descriptor that the
 * bean factory looks up by the bean's simple class name. HandleRequest first writes the bean's own
 * items through variableLengthRequest. It then appends each child bean from the lists the
 * descriptor names, serializing every child by a recursive call. HandleResponse walks a byte array
 * with a running index: variableLengthResponse fills the bean's items through setters, list counts
 * come either from the shared attributeMap or from one of the bean's own getters, and each child
 * is created by the factory and parsed by a recursive call. Every field and list is reached by
 * reflection as "get" or "set" plus a descriptor name, so descriptor names must match public
 * accessor names exactly. Item order and widths must match the wire order.
 */
package ctrip.business.service;

import ctrip.business.bean.CtripBusinessBean;
import ctrip.business.bean.CtripBusinessHandleBean;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Business Handler. The basic type model. 
 * Builds request bodies from business beans and parses response bodies into them by reflection. 
 */
public final class CtripBusinessHandle {

	/**
	 * Initialize the construction.
	 */
	public CtripBusinessHandle() {
	}
	/**
	 * The default capacity of StringBuilder for building the model. 
	 */
	private static int buildSize = 128;
	/**
	 * Default capacity of StringBuilder for building list with subclass for business model. 
	 */
	private static int listBuildSize = 256;
	/**
	 * Prefix of the getter method names. 
	 */
	private static final String GET = "get";

	/**
	 * Request body processing. 
	 * For different types of packets, use different processing methods.
	 * @param businessBean
	 *            Business object model. All business models inherit CtripBusinessBean. 
	 * @return Return the processed message, or null if processing failed. 
	 */
	protected static String HandleRequest(CtripBusinessBean businessBean) {
		// The descriptor is keyed by getSimpleName, so two bean classes with the same simple name
		// in different packages share one descriptor. The lookup sits outside the try, so a null
		// businessBean throws to the caller instead of producing a null result.
		CtripBusinessHandleBean handleBean = CtripBusinessBeanFactory
				.lookupBusinessHandleBeanByBeanName(businessBean.getClass()
						.getSimpleName());
		try {
			// itemIndex and itemLength are parallel arrays: entry i of itemIndex is the accessor
			// suffix of an item and entry i of itemLength is its width. Either array may be null,
			// which is why most branches check both before writing the bean's own items.
			int[] itemLength = handleBean.getItemLength();
			String[] itemIndex = handleBean.getItemIndex();
			// The type picks the layout. 1 writes only the bean's items. 2 writes one list and no
			// items. 3 to 8 write the items and then one to six lists, with no counts. 10 and 11
			// write the items and then one or two lists, each preceded by a 4-character count. Any
			// other value gives an empty body.
			int type = handleBean.getType();
			StringBuilder stringBuild;
			Method executeClass;
			ArrayList<CtripBusinessBean> beanList;
			ArrayList<CtripBusinessBean> beanList1;
			ArrayList<CtripBusinessBean> beanList2;
			ArrayList<CtripBusinessBean> beanList3;
			ArrayList<CtripBusinessBean> beanList4;
			ArrayList<CtripBusinessBean> beanList5;
			int i;
			
			
			// Every case that returns text builds it in a fresh local builder, so nothing is
			// shared between calls apart from the two static capacity hints.
			switch (type) {
			case 1:
				//Common information.								
				stringBuild = new StringBuilder(buildSize);
				// When the descriptor has no items, the body is the empty string, because nothing
				// else is appended in this case.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}
				return stringBuild.toString();
			case 2:
				// The larger starting capacity is only a hint for lists of children; the builder
				// grows past it as needed.
				stringBuild = new StringBuilder(listBuildSize);
				// getMethod finds only public methods, so the list getter must be public and take
				// no arguments. If it is missing, the NoSuchMethodException reaches the catch
				// below and the whole result becomes null.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				// The getter's return value is cast unchecked. A value that is not an ArrayList
				// fails here with a ClassCastException, which also ends in the catch.
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				// Children are appended back to back with no separator and no count. The receiving
				// side must learn how many there are from elsewhere; the response side of type 2
				// reads that count from attributeMap under "List1".
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				return stringBuild.toString();
			case 3:
				//Common information.								
				stringBuild = new StringBuilder(listBuildSize);
				// The bean's own items always come before its lists. The response side of the same
				// type reads them in that order, so the two must stay in step.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}
				// The single list is found through the descriptor's first list name, exactly as in
				// type 2. The only difference is that the bean's items precede it.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				// Each child is serialized with its own descriptor, looked up from the child's
				// class, so children may have any type number, including ones that carry further
				// lists.
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				return stringBuild.toString();
			case 4:
				//Common information.								
				stringBuild = new StringBuilder(listBuildSize);
				// variableLengthRequest stops at the first item whose name ends in "_Last". That
				// item and any after it are left out of this prefix.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				// The first list is written completely before the second list is fetched, so the
				// order on the wire is list 1 children, then list 2 children.
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				// The same local variable is reused for the second list. The first list is no
				// longer needed once its children have been appended.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				// A trailing "_Last" item is written after the lists.
				if(itemIndex[itemIndex.length-1].endsWith("_Last")){
					// Only the final descriptor item is checked for the "_Last" suffix. When it
					// matches, its value is written after both lists at its fixed width and with
					// no 4-character length prefix. For example, with items A, B, C_Last the body
					// is A, B, the list 1 children, the list 2 children, then C_Last.
					executeClass = businessBean.getClass().getMethod(GET+itemIndex[itemIndex.length-1]);
					// myToString turns a null getter result into the empty string, so an unset
					// trailing item still gets its full width from FillStr.
					String itemValue= myToString(executeClass.invoke(businessBean));
					stringBuild.append(StringUtil.FillStr(itemValue, itemLength[itemIndex.length-1]));
				}
				return stringBuild.toString();
			case 5:
				//Common information.								
				stringBuild = new StringBuilder(listBuildSize);
				// From here on, each case repeats the pattern of type 3 with more lists. Type 5
				// writes the items and then three lists in descriptor order.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				// The second list's getter name comes from getList2Name and the third's from
				// getList3Name. A descriptor of type 5 must define all three names, or the lookup
				// throws and the result is null.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList1.size(); i++) {
					stringBuild.append(HandleRequest(beanList1.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList2.size(); i++) {
					stringBuild.append(HandleRequest(beanList2.get(i)));
				}
				return stringBuild.toString();
			case 6:
				//Common information.								
				stringBuild = new StringBuilder(listBuildSize);
				// Type 6 is the same as type 5 with a fourth list appended last.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList1.size(); i++) {
					stringBuild.append(HandleRequest(beanList1.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList2.size(); i++) {
					stringBuild.append(HandleRequest(beanList2.get(i)));
				}
				// The fourth list is fetched only after the first three have been fully appended,
				// so any failure here discards all the text built so far, because the catch
				// returns null.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList4Name());
				beanList3 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList3.size(); i++) {
					stringBuild.append(HandleRequest(beanList3.get(i)));
				}
				return stringBuild.toString();
			case 7: 
				//Common information.								
				stringBuild = new StringBuilder(listBuildSize);
				// Type 7 extends the pattern to five lists, still with no counts between them.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList1.size(); i++) {
					stringBuild.append(HandleRequest(beanList1.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList2.size(); i++) {
					stringBuild.append(HandleRequest(beanList2.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList4Name());
				beanList3 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList3.size(); i++) {
					stringBuild.append(HandleRequest(beanList3.get(i)));
				}
				// The fifth list name comes from getList5Name; the list order on the wire always
				// follows the descriptor's numbering, not the order of fields in the bean.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList5Name());
				beanList4 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList4.size(); i++) {
					stringBuild.append(HandleRequest(beanList4.get(i)));
				}
				return stringBuild.toString();
			case 8: 
				//Common information.								
				stringBuild = new StringBuilder(listBuildSize);
				// Type 8 writes six lists, the most of any request layout. The response side of
				// type 8 reads six lists in the same order, with counts from attributeMap "List1"
				// to "List6".
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);					
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList.size(); i++) {
					stringBuild.append(HandleRequest(beanList.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList1.size(); i++) {
					stringBuild.append(HandleRequest(beanList1.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList2.size(); i++) {
					stringBuild.append(HandleRequest(beanList2.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList4Name());
				beanList3 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList3.size(); i++) {
					stringBuild.append(HandleRequest(beanList3.get(i)));
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList5Name());
				beanList4 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList4.size(); i++) {
					stringBuild.append(HandleRequest(beanList4.get(i)));
				}
				// The sixth list is the last part of the body. Nothing follows it, so the body
				// ends with the last child of this list.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList6Name());
				beanList5 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (i = 0; i < beanList5.size(); i++) {
					stringBuild.append(HandleRequest(beanList5.get(i)));
				}
				return stringBuild.toString();
			case 10:		
				// Types 10 and 11 start with the small capacity hint even though they carry lists;
				// the builder grows as needed.
				stringBuild = new StringBuilder(buildSize);
				// Here the list is nested inside the item check, so a descriptor without items
				// writes neither items nor children for this type.
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList=(ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);					
					// The count is the decimal list size passed to FillStr with width 4. For
					// example, three children give FillStr("3", 4) followed by the three child
					// bodies. On the response side, type 10 takes this count from one of the
					// bean's own getters, not from attributeMap.
					stringBuild.append(StringUtil.FillStr("" + beanList.size(), 4));
					for (i = 0; i < beanList.size(); i++) {
						stringBuild.append(HandleRequest(beanList.get(i)));
					}
				}
				return stringBuild.toString();
			case 11:
				// Type 11 writes the items, then a count and the children of list 1, then a count
				// and the children of list 2.
				stringBuild = new StringBuilder(buildSize);
				if (itemIndex != null && itemLength != null) {
					// Building business object.
					variableLengthRequest(businessBean, stringBuild);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList=(ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);					
					stringBuild.append(StringUtil.FillStr("" + beanList.size(), 4));					
					for (i = 0; i < beanList.size(); i++) {
						stringBuild.append(HandleRequest(beanList.get(i)));
					}
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList2Name());
					beanList1=(ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);					
					// The second count is written only after every child of the first list, so
					// each count sits directly in front of the list it describes.
					stringBuild.append(StringUtil.FillStr("" + beanList1.size(), 4));					
					for (i = 0; i < beanList1.size(); i++) {
						stringBuild.append(HandleRequest(beanList1.get(i)));
					}
				}
				return stringBuild.toString();
				
			// Types that only the response side knows, such as 9, 12, 13 and 18, fall here and
			// produce an empty body.
			default:
				return "";

			}

		} catch (Exception e) {
			// Any failure, whether a reflection error, a failed cast or an exception thrown by an
			// invoked getter, makes the result null and discards any text already built. A failing
			// child returns null from its own call instead of throwing here.
			LogUtil.d("Exception",e);
			return null;
		}
	}

	/**
	 * Response message. For different types of packets, use different processing methods. 
	 * @param businessBean
	 *            Business object model. All business models inherit
	 *            CtripBusinessBean.
	 * @param inputByte
	 *            Response bytes.
	 * @param startIndex
	 *            Index in inputByte at which processing starts. 
	 * @param attributeMap
	 *            Attributes of a business object. 
	 *            List lengths are held under the keys List1 to List6. 
	 * @return The index after processing the response message body. 
	 */
	protected static int HandleResponse(CtripBusinessBean businessBean,
			byte[] inputByte, int startIndex,
			HashMap<String, String> attributeMap) {
		// The position reached; an exception is passed on instead of returning it.
		int index = 0;
		try {
			// Unlike in HandleRequest, the lookup is inside the try, so a failed lookup or a null
			// bean is also wrapped in the RuntimeException below.
			CtripBusinessHandleBean handleBean = CtripBusinessBeanFactory
					.lookupBusinessHandleBeanByBeanName(businessBean.getClass()
							.getSimpleName());
			int[] itemLength = handleBean.getItemLength();
			String[] itemIndex = handleBean.getItemIndex();
			int type = handleBean.getType();
			// attrListLength holds the text of the count for whichever list is being read, and is
			// overwritten before each list.
			String attrListLength = "";
			Method executeClass;
			ArrayList<CtripBusinessBean> beanList;
			ArrayList<CtripBusinessBean> beanList1;
			ArrayList<CtripBusinessBean> beanList2;
			ArrayList<CtripBusinessBean> beanList3;
			ArrayList<CtripBusinessBean> beanList4;
			ArrayList<CtripBusinessBean> beanList5;
			ArrayList<CtripBusinessBean> beanList6;
			ArrayList<CtripBusinessBean> beanList7;
			ArrayList<CtripBusinessBean> beanList8;
			CtripBusinessBean tempBean;
			// The counts start at 0. A list whose count is absent is then read as empty: its loop
			// body never runs and the index does not move.
			int l1 = 0;
			int l2 = 0;
			int l3 = 0;
			int l4 = 0;
			int l5 = 0;
			int l6 = 0;
			int l7 = 0;
			int l8 = 0;
			int l9 = 0;
			// The type picks the layout. 1 has items only. 2 has one list with no items. 3 to 8
			// have items and then one to six lists, with counts from attributeMap. 9 delegates to
			// a named method. 10 to 13 and 18 have items and then one to four or nine lists, with
			// counts read from the bean's own getters.
			switch (type) {
			case 1:
				// Common transactions.
				index = startIndex;
				// variableLengthResponse returns the position just past the last item, which
				// becomes the result for type 1.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				return index;
			case 2:
				// The following contains collection information.
				LogUtil.d("handle len: [" + inputByte.length + "]");
				// Type 2 parses no items of its own, so its children start directly at startIndex.
				index = startIndex;
				// The same attributeMap object is passed unchanged to every nested call. A nested
				// bean that also reads "List1" therefore sees the same count as this one.
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					// The count is checked against the bytes left from startIndex. For example,
					// with a 100-byte array, startIndex 90 and a count of "12", 12 > 10 throws
					// IllegalArgumentException, which the catch below wraps in a RuntimeException.
					l1 = listLength(attrListLength, inputByte, startIndex);
					executeClass = businessBean.getClass().getMethod(
							GET + handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>) executeClass
							.invoke(businessBean);
					// index already equals startIndex at this point, so this assignment leaves the
					// position unchanged.
					index = startIndex; 
					for (int i = 0; i < l1; i++) {
						// Each child is created by the factory from the descriptor's list model
						// name and cast to the bean base type. The model name must name a bean
						// class that has its own descriptor, or the recursive call fails.
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());						
						// Children are read one after another: the index returned by one child is
						// where the next child starts. For example, two children of 20 bytes each,
						// starting at 10, leave index at 30 and then at 50.
						index= HandleResponse(tempBean, inputByte, index,
								attributeMap);
						// Parsed children reach the bean only through the list its getter returns,
						// so that getter must return a non-null list that the bean keeps. Entries
						// already in the list are not removed, so new children are added after
						// them.
						beanList.add(tempBean);						
					}
				}				
				return index;
			case 3:
				index = startIndex; 
				// Common information, then one collection.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				// The count for this list is checked against the bytes left after the bean's own
				// items, not from startIndex.
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
					executeClass = businessBean.getClass().getMethod(
							GET + handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>) executeClass
							.invoke(businessBean);
					for (int i = 0; i < l1; i++) {
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());
						index= HandleResponse(tempBean, inputByte, index,
								attributeMap);
						beanList.add(tempBean);
					}	
					// getMethod matches parameter types exactly, so the setter must be declared
					// with an ArrayList parameter. It receives the same list object that was just
					// filled.
					executeClass = businessBean.getClass().getMethod(
							"set"+handleBean.getList1Name(),ArrayList.class);
					executeClass.invoke(businessBean,beanList);
				}
				return index;
			case 4:
				index = startIndex;
				// Common information, then two collections.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);
				// Here the getter and the loop run even when no "List1" entry exists; l1 then
				// stays 0 and the list is left as it was.
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
				}
				// Types 4 to 8 only add to the list returned by the getter and call no setter,
				// unlike type 3.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l1; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList1ModelName());
					index= HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList.add(tempBean);
				}
				// The second count is checked against the bytes left after the first list's
				// children, since index has moved past them.
				attrListLength = attributeMap.get("List2");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l2 = listLength(attrListLength, inputByte, index);
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				// Children of the second list use the descriptor's second model name, so the two
				// lists may hold different bean classes.
				for (int i = 0; i < l2; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList2ModelName());
					index= HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList1.add(tempBean);					
				}
				return index;
			case 5:
				// Type 5 adds a third list, counted from attributeMap "List3"; the pattern
				// otherwise matches type 4.
				index = startIndex ;
				// Common information, then three collections.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l1; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList1ModelName());
					index= HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList.add(tempBean);
				}
				attrListLength = attributeMap.get("List2");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l2 = listLength(attrListLength, inputByte, index);
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l2; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList2ModelName());
					index= HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList1.add(tempBean);					
				}
				// Each list's count is read after the previous list is complete, so a bad earlier
				// count throws before any later list is touched.
				attrListLength = attributeMap.get("List3");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l3 = listLength(attrListLength, inputByte, index);
				}				
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l3; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList3ModelName());
					index= HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList2.add(tempBean);
				}
				return index;
			case 6:
				// Type 6 reads four lists, with counts under "List1" to "List4" in the shared map.
				index = startIndex;
				// Common information, then four collections.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l1; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList1ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList.add(tempBean);
				}
				attrListLength = attributeMap.get("List2");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l2 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l2; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList2ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList1.add(tempBean);					
				}
				attrListLength = attributeMap.get("List3");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l3 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l3; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList3ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList2.add(tempBean);
				}
				// The fourth count comes from the same shared map as the first three. The map
				// itself is never changed by parsing.
				attrListLength = attributeMap.get("List4");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l4 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList4Name());
				beanList3 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l4; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList4ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList3.add(tempBean);
				}
				return index;
			case 7:
				// Type 7 reads five lists in descriptor order, with counts under "List1" to
				// "List5".
				index = startIndex;
				// Common information, then five collections.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l1; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList1ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList.add(tempBean);
				}
				attrListLength = attributeMap.get("List2");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l2 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l2; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList2ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList1.add(tempBean);
				}
				attrListLength = attributeMap.get("List3");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l3 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l3; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList3ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList2.add(tempBean);
				}
				attrListLength = attributeMap.get("List4");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l4 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList4Name());
				beanList3 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l4; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList4ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList3.add(tempBean);
				}
				// A missing "List5" entry leaves l5 at 0. The fifth list is then left untouched
				// and the index after the fourth list is returned.
				attrListLength = attributeMap.get("List5");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l5 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList5Name());
				beanList4 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l5; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList5ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList4.add(tempBean);
				}
				return index;
			case 8:
				// Type 8 reads six lists, the mirror of the six-list request layout of type 8.
				index = startIndex;
				// Common information, then six collections.
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				attrListLength = attributeMap.get("List1");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Name());
				beanList = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l1; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList1ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList.add(tempBean);
				}
				attrListLength = attributeMap.get("List2");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l2 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList2Name());
				beanList1 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l2; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList2ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList1.add(tempBean);
				}
				attrListLength = attributeMap.get("List3");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l3 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList3Name());				
				beanList2 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l3; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList3ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList2.add(tempBean);
				}
				attrListLength = attributeMap.get("List4");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l4 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList4Name());
				beanList3 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l4; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList4ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList3.add(tempBean);
				}
				attrListLength = attributeMap.get("List5");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l5 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList5Name());
				beanList4 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l5; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList5ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList4.add(tempBean);
				}
				// The sixth count is the last one this type reads. Entries for higher list numbers
				// in the map are ignored here.
				attrListLength = attributeMap.get("List6");
				if (attrListLength != null && !"".equals(attrListLength)) {
					l6 = listLength(attrListLength, inputByte, index);
				}
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList6Name());
				beanList5 = (ArrayList<CtripBusinessBean>) executeClass
						.invoke(businessBean);
				for (int i = 0; i < l6; i++) {
					tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
							.createBusinessBean(handleBean.getList6ModelName());
					index = HandleResponse(tempBean, inputByte, index,
							attributeMap);
					beanList5.add(tempBean);
				}
				return index;
			case 9:
				// Type 9 hands the whole body to a static method of this class whose name comes
				// from the descriptor.
				Class<CtripBusinessHandle> handleClass = CtripBusinessHandle.class;
				String method = handleBean.getMethod();
				// The method must be public, since getMethod finds only public methods, and
				// static, since it is invoked with a null target. Its parameters must be declared
				// exactly as the bean base type, String and Integer. It receives the entire array
				// decoded as GBK, not just the bytes from startIndex, with the start passed
				// separately.
				executeClass = handleClass.getMethod(method,
						CtripBusinessBean.class, String.class, Integer.class);
				// Delegate to the named handler method with the body decoded as GBK.
				Integer resultIndex = (Integer) executeClass.invoke(null,
						businessBean, new String(inputByte, "GBK"),
						new Integer(startIndex));
				// index is still 0 on this path, so the result is exactly the value the delegated
				// method returns. That method must therefore return a position in the whole body;
				// for example, a return of 57 gives 57.
				index = index + resultIndex.intValue();
				return index;
			case 10:
				// Common information, then one collection whose length is read from the bean.
				itemIndex = handleBean.getItemIndex();
				// These re-read the same descriptor arrays already loaded at the top, so they hold
				// the same values.
				itemLength = handleBean.getItemLength();
				index = startIndex;
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				// For types 10 to 18, the count comes from one of the bean's own getters, named by
				// the descriptor's list length name. It is normally an item just filled by
				// variableLengthResponse. The getter's result is cast to String, so it must return
				// text.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Length());
				attrListLength=(String)executeClass.invoke(businessBean);
				// A null or empty count skips the list entirely. attributeMap is not consulted on
				// this path, but it is still passed down to the children.
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
					for (int i = 0; i < l1; i++) {
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());
						index = HandleResponse(tempBean, inputByte, index,
								attributeMap);
						beanList.add(tempBean);
					}
				}
				return index;				
			case 11:
				// Common information, then two collections whose lengths are read from the bean.
				itemIndex = handleBean.getItemIndex();
				itemLength = handleBean.getItemLength();
				index = startIndex;
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				// Type 11 reads list 1 and then list 2, with each count taken from a bean getter.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Length());
				attrListLength=(String)executeClass.invoke(businessBean);
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
					for (int i = 0; i < l1; i++) {
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());
						index = HandleResponse(tempBean, inputByte, index,
								attributeMap);
						beanList.add(tempBean);
					}
					// The second count is read only inside the first list's block, so if the first
					// count is empty the second list is skipped as well, even when its own count
					// is set.
					executeClass = businessBean.getClass().getMethod(
							GET + handleBean.getList2Length());
					attrListLength=(String)executeClass.invoke(businessBean);
					if (attrListLength != null && !"".equals(attrListLength)) {
						l2 = listLength(attrListLength, inputByte, index);
						executeClass = businessBean.getClass().getMethod(GET+handleBean.getList2Name());
						beanList1 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
						for (int i = 0; i < l2; i++) {
							tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
									.createBusinessBean(handleBean.getList2ModelName());
							index = HandleResponse(tempBean, inputByte, index,
									attributeMap);
							beanList1.add(tempBean);
						}
					}
				}
				return index;
			case 12:
				// Common information, then three collections whose lengths are read from the bean.

				itemIndex = handleBean.getItemIndex();
				itemLength = handleBean.getItemLength();
				index = startIndex;
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				// Type 12 nests three lists the same way: each later list is read only when every
				// earlier count was non-empty.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Length());
				attrListLength=(String)executeClass.invoke(businessBean);
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
					for (int i = 0; i < l1; i++) {
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());
						index = HandleResponse(tempBean, inputByte, index,
								attributeMap);
						beanList.add(tempBean);
					}
					executeClass = businessBean.getClass().getMethod(
							GET + handleBean.getList2Length());
					attrListLength=(String)executeClass.invoke(businessBean);
					if (attrListLength != null && !"".equals(attrListLength)) {
						l2 = listLength(attrListLength, inputByte, index);
						executeClass = businessBean.getClass().getMethod(GET+handleBean.getList2Name());
						beanList1 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
						for (int i = 0; i < l2; i++) {
							tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
									.createBusinessBean(handleBean.getList2ModelName());
							index = HandleResponse(tempBean, inputByte, index,
									attributeMap);
							beanList1.add(tempBean);
						}
						// The third count getter is invoked after list 2 is parsed. A count item
						// set by a child would not affect it, because each child is a different
						// bean object.
						executeClass = businessBean.getClass().getMethod(
								GET + handleBean.getList3Length());
						attrListLength=(String)executeClass.invoke(businessBean);
						if (attrListLength != null && !"".equals(attrListLength)) {
							l3 = listLength(attrListLength, inputByte, index);
							executeClass = businessBean.getClass().getMethod(GET+handleBean.getList3Name());
							beanList2 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
							for (int i = 0; i < l3; i++) {
								tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
										.createBusinessBean(handleBean.getList3ModelName());
								index = HandleResponse(tempBean, inputByte, index,
										attributeMap);
								beanList2.add(tempBean);
							}							
						}
					}
				}
				return index;
			case 13:
				// Common information, then four collections whose lengths are read from the bean.

				itemIndex = handleBean.getItemIndex();
				itemLength = handleBean.getItemLength();
				index = startIndex;
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				// Type 13 nests four lists. The fourth count is checked against the bytes left
				// after the third list.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Length());
				attrListLength=(String)executeClass.invoke(businessBean);
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
					for (int i = 0; i < l1; i++) {
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());
						index = HandleResponse(tempBean, inputByte, index,
								attributeMap);
						beanList.add(tempBean);
					}
					executeClass = businessBean.getClass().getMethod(
							GET + handleBean.getList2Length());
					attrListLength=(String)executeClass.invoke(businessBean);
					if (attrListLength != null && !"".equals(attrListLength)) {
						l2 = listLength(attrListLength, inputByte, index);
						executeClass = businessBean.getClass().getMethod(GET+handleBean.getList2Name());
						beanList1 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
						for (int i = 0; i < l2; i++) {
							tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
									.createBusinessBean(handleBean.getList2ModelName());
							index = HandleResponse(tempBean, inputByte, index,
									attributeMap);
							beanList1.add(tempBean);
						}
						executeClass = businessBean.getClass().getMethod(
								GET + handleBean.getList3Length());
						attrListLength=(String)executeClass.invoke(businessBean);
						if (attrListLength != null && !"".equals(attrListLength)) {
							l3 = listLength(attrListLength, inputByte, index);
							executeClass = businessBean.getClass().getMethod(GET+handleBean.getList3Name());
							beanList2 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
							for (int i = 0; i < l3; i++) {
								tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
										.createBusinessBean(handleBean.getList3ModelName());
								index = HandleResponse(tempBean, inputByte, index,
										attributeMap);
								beanList2.add(tempBean);
							}
							executeClass = businessBean.getClass().getMethod(
									GET + handleBean.getList4Length());
							attrListLength=(String)executeClass.invoke(businessBean);
							if (attrListLength != null && !"".equals(attrListLength)) {
								l4 = listLength(attrListLength, inputByte, index);
								executeClass = businessBean.getClass().getMethod(GET+handleBean.getList4Name());
								beanList4 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
								for (int i = 0; i < l4; i++) {
									tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
											.createBusinessBean(handleBean.getList4ModelName());
									index = HandleResponse(tempBean, inputByte, index,
											attributeMap);
									beanList4.add(tempBean);
								}								
							}
						}
					}
				}
				return index;
			case 18:
				// Common information, then nine collections whose lengths are read from the bean.

				itemIndex = handleBean.getItemIndex();
				itemLength = handleBean.getItemLength();
				index = startIndex;
				index = variableLengthResponse(businessBean, itemIndex,inputByte, index, itemLength);				
				// Type 18 nests nine lists. For example, with count 1 of "2" and count 2 of "",
				// list 1 gets two children, lists 2 to 9 are skipped, and the returned index is
				// the position just past the second child.
				executeClass = businessBean.getClass().getMethod(
						GET + handleBean.getList1Length());
				attrListLength=(String)executeClass.invoke(businessBean);
				if (attrListLength != null && !"".equals(attrListLength)) {
					l1 = listLength(attrListLength, inputByte, index);
					executeClass = businessBean.getClass().getMethod(GET+handleBean.getList1Name());
					beanList = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
					for (int i = 0; i < l1; i++) {
						tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
								.createBusinessBean(handleBean.getList1ModelName());
						index = HandleResponse(tempBean, inputByte, index,
								attributeMap);
						beanList.add(tempBean);
					}
					executeClass = businessBean.getClass().getMethod(
							GET + handleBean.getList2Length());
					attrListLength=(String)executeClass.invoke(businessBean);
					if (attrListLength != null && !"".equals(attrListLength)) {
						l2 = listLength(attrListLength, inputByte, index);
						executeClass = businessBean.getClass().getMethod(GET+handleBean.getList2Name());
						beanList1 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
						for (int i = 0; i < l2; i++) {
							tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
									.createBusinessBean(handleBean.getList2ModelName());
							index = HandleResponse(tempBean, inputByte, index,
									attributeMap);
							beanList1.add(tempBean);
						}
						executeClass = businessBean.getClass().getMethod(
								GET + handleBean.getList3Length());
						attrListLength=(String)executeClass.invoke(businessBean);
						if (attrListLength != null && !"".equals(attrListLength)) {
							l3 = listLength(attrListLength, inputByte, index);
							executeClass = businessBean.getClass().getMethod(GET+handleBean.getList3Name());
							beanList2 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
							for (int i = 0; i < l3; i++) {
								tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
										.createBusinessBean(handleBean.getList3ModelName());
								index = HandleResponse(tempBean, inputByte, index,
										attributeMap);
								beanList2.add(tempBean);
							}
							executeClass = businessBean.getClass().getMethod(
									GET + handleBean.getList4Length());
							attrListLength=(String)executeClass.invoke(businessBean);
							if (attrListLength != null && !"".equals(attrListLength)) {
								l4 = listLength(attrListLength, inputByte, index);
								executeClass = businessBean.getClass().getMethod(GET+handleBean.getList4Name());
								beanList4 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
								for (int i = 0; i < l4; i++) {
									tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
											.createBusinessBean(handleBean.getList4ModelName());
									index = HandleResponse(tempBean, inputByte, index,
											attributeMap);
									beanList4.add(tempBean);
								}								
								// Each deeper level repeats the same three steps: read the count
								// through its getter, check it with listLength, then parse that
								// many children of the level's model name.
								executeClass = businessBean.getClass().getMethod(
										GET + handleBean.getList5Length());
								attrListLength=(String)executeClass.invoke(businessBean);
								if (attrListLength != null && !"".equals(attrListLength)) {
									l5 = listLength(attrListLength, inputByte, index);
									executeClass = businessBean.getClass().getMethod(GET+handleBean.getList5Name());
									beanList5 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
									for (int i = 0; i < l5; i++) {
										tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
												.createBusinessBean(handleBean.getList5ModelName());
										index = HandleResponse(tempBean, inputByte, index,
												attributeMap);
										beanList5.add(tempBean);
									}
								
									executeClass = businessBean.getClass().getMethod(
											GET + handleBean.getList6Length());
									attrListLength=(String)executeClass.invoke(businessBean);
									if (attrListLength != null && !"".equals(attrListLength)) {
										l6 = listLength(attrListLength, inputByte, index);
										executeClass = businessBean.getClass().getMethod(GET+handleBean.getList6Name());
										beanList6 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
										for (int i = 0; i < l6; i++) {
											tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
													.createBusinessBean(handleBean.getList6ModelName());
											index = HandleResponse(tempBean, inputByte, index,
													attributeMap);
											beanList6.add(tempBean);
										}
									
									
										executeClass = businessBean.getClass().getMethod(
												GET + handleBean.getList7Length());
										attrListLength=(String)executeClass.invoke(businessBean);
										if (attrListLength != null && !"".equals(attrListLength)) {
											l7 = listLength(attrListLength, inputByte, index);
											executeClass = businessBean.getClass().getMethod(GET+handleBean.getList7Name());
											beanList7 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
											for (int i = 0; i < l7; i++) {
												tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
														.createBusinessBean(handleBean.getList7ModelName());
												index = HandleResponse(tempBean, inputByte, index,
														attributeMap);
												beanList7.add(tempBean);
											}
										
										
											executeClass = businessBean.getClass().getMethod(
													GET + handleBean.getList8Length());
											attrListLength=(String)executeClass.invoke(businessBean);
											if (attrListLength != null && !"".equals(attrListLength)) {
												l8 = listLength(attrListLength, inputByte, index);
												executeClass = businessBean.getClass().getMethod(GET+handleBean.getList8Name());
												beanList8 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
												for (int i = 0; i < l8; i++) {
													tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
															.createBusinessBean(handleBean.getList8ModelName());
													index = HandleResponse(tempBean, inputByte, index,
															attributeMap);
													beanList8.add(tempBean);
												}
											
											
												// The ninth level is the deepest layout handled
												// here. Its count is read only if all eight earlier
												// counts were non-empty.
												executeClass = businessBean.getClass().getMethod(
														GET + handleBean.getList9Length());
												attrListLength=(String)executeClass.invoke(businessBean);
												if (attrListLength != null && !"".equals(attrListLength)) {
													l9 = listLength(attrListLength, inputByte, index);
													executeClass = businessBean.getClass().getMethod(GET+handleBean.getList9Name());
													beanList8 = (ArrayList<CtripBusinessBean>)executeClass.invoke(businessBean);										
													for (int i = 0; i < l9; i++) {
														tempBean = (CtripBusinessBean) CtripBusinessBeanFactory
																.createBusinessBean(handleBean.getList9ModelName());
														index = HandleResponse(tempBean, inputByte, index,
																attributeMap);
														beanList8.add(tempBean);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}				
				return index;
			default:				
				// index has not moved from its initial 0 on this path, so an unknown type reports
				// position 0 whatever startIndex was.
				return index;			
			
			}
		}
		catch (Exception e)
		{			
			// Failures are logged and passed on, so a reply that could not be read whole is not
			// taken as a success.
			LogUtil.d("Exception",e);
			// Reflection and encoding exceptions are checked exceptions, so they leave as an
			// unchecked RuntimeException. A failure deep in the recursion passes through the catch
			// of every enclosing level, and each level logs it and wraps it again.
			throw new RuntimeException(e);
		}
	}	


	/**
	 * Package the public request information package body, but do not include the package head. 
	 * Items of length 0 are variable length and are preceded by a 4-character length, 
	 * items of length -1 are skipped, and items from a "_Last" item on are not written here. 
	 * @param businessBean
	 *            Business object model. All business models inherit CtripBusinessBean. 
	 * @param stringBuild
	 *            Sent message body. 
	 * @return Return the message body after filling in.
	 */
	private static String variableLengthRequest(CtripBusinessBean businessBean,
			StringBuilder stringBuild) {
		// The descriptor is looked up again from the bean's class instead of being passed in by
		// the caller. The lookup is outside the try, so a failed lookup throws to HandleRequest,
		// whose catch turns it into a null result.
		CtripBusinessHandleBean handleBean = CtripBusinessBeanFactory
				.lookupBusinessHandleBeanByBeanName(businessBean.getClass()
						.getSimpleName());
		int[] itemLength = handleBean.getItemLength();
		String[] itemIndex = handleBean.getItemIndex();
		
		try {
			// parse becomes false at the first item whose name ends in "_Last" and never turns
			// back. For example, with items A, B_Last, C only A is written; HandleRequest type 4
			// then writes the final item itself.
			boolean parse=true;
			for (int i = 0; i < itemIndex.length; i++) {	
				if(itemIndex[i].endsWith("_Last"))parse =false;
				if(parse){
				// The getter is looked up before the width is checked, so even items of width -1
				// need a public getter. A missing one ends the loop through the catch below.
				Method executeClass = businessBean.getClass().getMethod(
						GET + itemIndex[i]);
				// Width 0 marks a variable-length item: a 4-character length is written, followed
				// by the value.
				if (itemLength[i] == 0) {
					//Variable length.
					String itemValue = myToString(executeClass
							.invoke(businessBean));
					// The length counts GBK bytes, not characters. An ASCII value such as "AB"
					// gives 2, so FillStr("2", 4) is written and then FillStr("AB", 2). A value
					// holding double-byte characters gives a count larger than its character
					// count.
					byte[] b=itemValue.getBytes("GBK");
					int lengthVarInt =b.length;
					stringBuild.append(StringUtil.FillStr(""
							+ lengthVarInt, 4));		
					stringBuild.append(StringUtil.FillStr(itemValue, lengthVarInt));					
				} else if(itemLength[i]!=-1) {
					// Fixed-width items are written at their descriptor width. Items of width -1
					// fall through both branches and add nothing to the body.
					String itemValue = myToString(executeClass
							.invoke(businessBean));
					stringBuild.append(StringUtil.FillStr(itemValue, itemLength[i]));					
				}
				}
			}

		} catch (Exception e) {
			// An exception ends the loop here and is logged but not passed on. Text already
			// appended stays in stringBuild, and the caller carries on with it.
			LogUtil.d(
					"Exception", e);
		}		
		// The text returned is the whole builder, including anything the caller appended before
		// this call, not just this bean's items.
		return stringBuild.toString();
	}

	/**
	 * Common response message processing module. 
	 * Commonly used for processing fixed-length and variable-length intermixed business objects. 
	 * Uses Reflect Method for Object processing. 
	 * @param businessBean
	 *            Business Object Model. 
	 * @param itemIndex
	 *            Response message index. The order of index and length must be matched. 
	 * @param inputByte
	 *            Response output information. 
	 * @param index
	 *            Deal with the message body index. 
	 * @param itemLength
	 *            Information Length. 0 means variable length, preceded by a 4-byte length. 
	 * @return The index after processing the information, used for object processing. 
	 */
	private static int variableLengthResponse(CtripBusinessBean businessBean,String[] itemIndex,
			byte[] inputByte, int index,
			int[] itemLength) {
		// With either array null no bytes are consumed, and the same index comes back.
		if (itemIndex == null || itemLength == null) {
			return index;
		}		
		try {
			// The loop runs over itemIndex.length, so itemLength must be at least as long. A
			// shorter one throws and is wrapped below.
			for (int i = 0; i < itemIndex.length; i++) {				
				// Every item needs a public setter taking a String, including any "_Last" item.
				// That suffix gets no special handling on this side, and the item is read in its
				// place in the descriptor order.
				Method executeClass = businessBean.getClass().getMethod(
						"set" + itemIndex[i], String.class);
				String itemValue = "";
				if (itemLength[i] == 0) {
					// First obtain a length variable.
					String lengthVar = new String(inputByte, index, 4, "GBK").trim();					
					// The 4-byte prefix is decoded as GBK and trimmed before it is parsed. For
					// example, bytes decoding to "0012" give a length of 12, and index moves past
					// the prefix first.
					index = index + 4;
					// parseInt throws NumberFormatException for a prefix that is not a decimal
					// number after trimming. The catch below wraps it.
					int lengthVarInt = Integer.parseInt(lengthVar);
					// Then read the data.						
					itemValue = new String(inputByte, index, lengthVarInt,
										"GBK").trim();
					// The length counts bytes, so the index advances by bytes and the next item
					// starts on the byte right after this value.
					index = index + lengthVarInt;					
				} else {
					// Fixed length situation.
					itemValue = new String(inputByte, index, itemLength[i],
							"GBK");					
					// A fixed-width item always consumes exactly its descriptor width, however
					// much of it is padding.
					index = index + itemLength[i];
				}
				// trim drops leading and trailing characters at or below the space character, so
				// padding is removed, but so are such characters if they belong to the value.
				executeClass.invoke(businessBean, itemValue.trim());

			}			
			// The result is the first byte not yet consumed. For example, widths [3, 0] with a
			// prefix of "0005" starting at 10 move index to 13, then 17, then 22.
			return index;
		} catch (Exception e) {
			// Any failure stops the loop and is passed on: bytes beyond the end of the array, a
			// prefix that is not a number, or a missing setter. Items already set stay set.
			LogUtil.d("Exception", e);			
			throw new RuntimeException(e);
		}		
	}

	/**
	 * Get value. 
	 * @param obj
	 *            Target object. 
	 * @return If null returns empty string, otherwise returns its string data. 
	 */
	private static String myToString(Object obj) {
		// A null value becomes the empty string, so an unset getter writes empty text instead of
		// the word null.
		return (obj == null) ? "" : obj.toString();
	}

	/**
	 * Parse a list length of the response and check it against the bytes left in the message body. 
	 * Every list item takes at least one byte of the message body. 
	 * @param listLength
	 *            List length as text. 
	 * @param inputByte
	 *            Response bytes. 
	 * @param index
	 *            Index in inputByte at which the list starts. 
	 * @return The list length. 
	 */
	private static int listLength(String listLength, byte[] inputByte, int index) {
		// Integer.valueOf does not trim, so a count with surrounding spaces throws
		// NumberFormatException. A negative count passes the check below, and the caller's loop
		// then runs zero times.
		int length = Integer.valueOf(listLength);
		// The bound is the number of bytes left from index. For example, with a 100-byte array and
		// index 95, a count of 6 throws and a count of 5 passes.
		if (length > inputByte.length - index) {
			throw new IllegalArgumentException("List length " + length
					+ " exceeds the remaining message body");
		}
		return length;
	}
		
}
