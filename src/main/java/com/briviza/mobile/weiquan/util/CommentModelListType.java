package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.weiquan.bean.CommentModel;

import java.util.List;

final class CommentModelListType extends com.a.a.c.a_2<List<CommentModel>> {}
