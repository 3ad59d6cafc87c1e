/*
 * Stand-in for the share library's item to share.
 */
package com.sohu.newsclientshare.models;

public class ShareEntity {

	public String title;
	public String content;
	public String imgUrl;
	public String contentUrl;
	public String channelId;
	public String p1;
}
