/*
 * One category: its id and the name each H_GoodsTypeAdapter row shows.
 */
package com.prisatix.eneity;

public class TypeInfo {

	private String Type_id;
	private String TypeName;

	public String getType_id() { return Type_id; }
	public String getTypeName() { return TypeName; }
}
