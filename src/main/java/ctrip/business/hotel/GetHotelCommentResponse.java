package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/**
 * Comment list response. Every String field starts as "" and clean() returns it to "", so getters
 * give "" rather than null unless a setter was given null.
 */
public class GetHotelCommentResponse extends CtripResponseBean implements Cloneable {

	private static final long serialVersionUID = -8654647572622821676L;
	private String page = "";
	private String commentAmount = "";
	private String allCustomspoint = "";
	private String allRatingRoom = "";
	private String allRatingAtmosphere = "";
	private String ratingService = "";
	private String ratingCostBenefit = "";
	private String noVoters = "";
	private String commentKeys = "";
	private String errMsg = "";

	/**
	 * Holds the comments of the current page. clean() clears this list in place instead of
	 * replacing it.
	 */
	private ArrayList<GetHotelCommentModel> itemList = new ArrayList<GetHotelCommentModel>();

	/**
	 * @param page the page to set
	 */
	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * @return the page
	 */
	public String getPage() {
		return page;
	}

	/**
	 * @param commentAmount the commentAmount to set
	 */
	public void setCommentAmount(String commentAmount) {
		this.commentAmount = commentAmount;
	}

	/**
	 * @return the commentAmount
	 */
	public String getCommentAmount() {
		return commentAmount;
	}

	/**
	 * @param allCustomspoint the allCustomspoint to set
	 */
	public void setAllCustomspoint(String allCustomspoint) {
		this.allCustomspoint = allCustomspoint;
	}

	/**
	 * @return the allCustomspoint
	 */
	public String getAllCustomspoint() {
		return allCustomspoint;
	}

	/**
	 * @param allRatingRoom the allRatingRoom to set
	 */
	public void setAllRatingRoom(String allRatingRoom) {
		this.allRatingRoom = allRatingRoom;
	}

	/**
	 * @return the allRatingRoom
	 */
	public String getAllRatingRoom() {
		return allRatingRoom;
	}

	/**
	 * @param allRatingAtmosphere the allRatingAtmosphere to set
	 */
	public void setAllRatingAtmosphere(String allRatingAtmosphere) {
		this.allRatingAtmosphere = allRatingAtmosphere;
	}

	/**
	 * @return the allRatingAtmosphere
	 */
	public String getAllRatingAtmosphere() {
		return allRatingAtmosphere;
	}

	/**
	 * @param ratingService the ratingService to set
	 */
	public void setRatingService(String ratingService) {
		this.ratingService = ratingService;
	}

	/**
	 * @return the ratingService
	 */
	public String getRatingService() {
		return ratingService;
	}

	/**
	 * @param ratingCostBenefit the ratingCostBenefit to set
	 */
	public void setRatingCostBenefit(String ratingCostBenefit) {
		this.ratingCostBenefit = ratingCostBenefit;
	}

	/**
	 * @return the ratingCostBenefit
	 */
	public String getRatingCostBenefit() {
		return ratingCostBenefit;
	}

	/**
	 * @param noVoters the noVoters to set
	 */
	public void setNoVoters(String noVoters) {
		this.noVoters = noVoters;
	}

	/**
	 * @return the noVoters
	 */
	public String getNoVoters() {
		return noVoters;
	}

	/**
	 * @return the commentKeys
	 */
	public String getCommentKeys() {
		return commentKeys;
	}
	
	/**
	 * @param commentKeys the commentKeys to set
	 */
	public void setCommentKeys(String commentKeys) {
		this.commentKeys = commentKeys;
	}

	/**
	 * @param errMsg the errMsg to set
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/**
	 * @return the errMsg
	 */
	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * @param itemList the itemList to set
	 */
	public void setItemList(ArrayList<GetHotelCommentModel> itemList) {
		this.itemList = itemList;
	}

	/**
	 * @return the itemList
	 */
	public ArrayList<GetHotelCommentModel> getItemList() {
		return itemList;
	}

	@Override
	public void clean() {
		page = "";
		commentAmount = "";
		allCustomspoint = "";
		allRatingRoom = "";
		allRatingAtmosphere = "";
		ratingService = "";
		ratingCostBenefit = "";
		noVoters = "";
		commentKeys = "";
		errMsg = "";
		// Clearing in place also empties any list a caller got earlier from getItemList.
		itemList.clear();
	}

	/**
	 * itemList is not printed, so this text shows only the summary fields. Values and labels run
	 * together with no separator, as in GetHotelCommentRequest.
	 */
	@Override
	public String toString() {
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("GetHotelCommentResponse -->>");
		responseMessage.append("\n\r");
		responseMessage.append("Page:");
		responseMessage.append(page);
		responseMessage.append("CommentAmount:");
		responseMessage.append(commentAmount);
		responseMessage.append("AllCustomspoint:");
		responseMessage.append(allCustomspoint);
		responseMessage.append("AllRatingRoom:");
		responseMessage.append(allRatingRoom);
		responseMessage.append("AllRatingAtmosphere:");
		responseMessage.append(allRatingAtmosphere);
		responseMessage.append("RatingService:");
		responseMessage.append(ratingService);
		responseMessage.append("RatingCostBenefit:");
		responseMessage.append(ratingCostBenefit);
		responseMessage.append("NoVoters:");
		responseMessage.append(noVoters);
		responseMessage.append("CommentKeys:");
		responseMessage.append(commentKeys);
		responseMessage.append("ErrMsg:");
		responseMessage.append(errMsg);
		responseMessage.append("\n\r");
		return new String(responseMessage);
	}

	/**
	 * Each GetHotelCommentModel is cloned into a new list, so the copy and the original do not
	 * share items. If an item's clone returns null, that null is added to the list as it is.
	 */
	@Override
	public GetHotelCommentResponse clone() {
		GetHotelCommentResponse cloneModel = null;
		try {
			cloneModel = (GetHotelCommentResponse) super.clone();
			// The business handle bean is set on the copy as the same object, not duplicated.
			cloneModel.setBusinessHandleBean(getBusinessHandleBean());
			ArrayList<GetHotelCommentModel> cloneList = new ArrayList<GetHotelCommentModel>();
			for (int i = 0; i < itemList.size(); i++) {
				GetHotelCommentModel getHotelCommentModel = itemList.get(i).clone();
				cloneList.add(getHotelCommentModel);
			}
			cloneModel.setItemList(cloneList);
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}

}
