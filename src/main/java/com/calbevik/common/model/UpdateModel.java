package com.calbevik.common.model;

/**
 * Typed response wrapper whose data is an UpdateData.
 */
public class UpdateModel extends BaseModel<UpdateData> {
}
