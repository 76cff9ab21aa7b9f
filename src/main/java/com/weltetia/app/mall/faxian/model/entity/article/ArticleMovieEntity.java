package com.weltetia.app.mall.faxian.model.entity.article;

public class ArticleMovieEntity implements IFloorEntity {


	/**
	 * movieName (示例String):电影名称
	 * movieId (示例String):电影ID
	 * releaseDate (示例String):24/2
	 * jdPicAddr (示例String):图片
	 * grade
	 * actors (示例String):明星姓名串
	 * director (示例String):导演
	 */
	public String movieName = "";
	public String movieId = "";
	public String releaseDate = "";
	public String jdPicAddr = "";
	public String grade = "";
	/**
	 * Unlike the other fields, the two score parts have no default and stay null until filled.
	 * grade has no example in the note above.
	 */
	public String score_integer;
	public String score_decimal;
	public String actors = "";
	public String director = "";

	@Override
	public int getFloorType() {
		return FLOOR_MOVIE;
	}
}
