/*
 * Turns an XML response string into a tree of plain holder objects: the model holds a request,
 * which holds a head (function id, memo, error code) and a body whose movie list has one entry per
 * movie element. parseXML builds a DOM with external entities turned off and copies the text of
 * known child tags into the matching fields. It then wires head, body and list into the request
 * and attaches that to the model only at the end. On a parser, SAX or IO failure it prints the
 * stack trace and returns a model whose request is still null; the toString methods just list
 * field values.
 */
package com.weltetia.common.movie.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MovieListModel {

	/**
	 * Stays null when parseXML catches a failure, so callers must check getReq() before reading
	 * the head or body.
	 */
	private Req req;

	public Req getReq ()
	{
		return req;
	}

	public void setReq (Req req)
	{
		this.req = req;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [req = "+req+"]";
	}
	
	public static class Req
	{
		private Body body;

		private Head head;

		public Body getBody ()
		{
			return body;
		}

		public void setBody (Body body)
		{
			this.body = body;
		}

		public Head getHead ()
		{
			return head;
		}

		public void setHead (Head head)
		{
			this.head = head;
		}

		@Override
		public String toString()
		{
			return "ClassPojo [body = "+body+", head = "+head+"]";
		}
	}
	
	/**
	 * Fields are public and written directly by parseXML; each stays null when its tag is absent
	 * from the head element.
	 */
	public static class Head
	{
		public String funcId;
		
		public String memo;
		
		public String errCode;

		@Override
		public String toString()
		{
			return "ClassPojo [funcId = "+funcId+", memo = "+memo+", errCode = "+errCode+"]";
		}
	}
	
	public static class Body
	{
		private MovieList movieList;

		public MovieList getMovieList ()
		{
			return movieList;
		}

		public void setMovieList (MovieList movieList)
		{
			this.movieList = movieList;
		}

		@Override
		public String toString()
		{
			return "ClassPojo [movieList = "+movieList+"]";
		}
	}
	
	/**
	 * After a successful parse this list is an ArrayList in document order, possibly empty but not
	 * null.
	 */
	public static class MovieList
	{
		private List<MovieInfoDetaiShow> movieInfoDetaiShow;

		public List<MovieInfoDetaiShow> getMovieInfoDetaiShow ()
		{
			return movieInfoDetaiShow;
		}

		public void setMovieInfoDetaiShow (List<MovieInfoDetaiShow> movieInfoDetaiShow)
		{
			this.movieInfoDetaiShow = movieInfoDetaiShow;
		}

		@Override
		public String toString()
		{
			return "ClassPojo [movieInfoDetaiShow = "+movieInfoDetaiShow+"]";
		}
	}
	
	/**
	 * Each field holds the raw text of the same-named child tag, unconverted, so numbers such as
	 * grade or cinemaCount stay strings; tags parseXML does not list are ignored and leave their
	 * fields null.
	 */
	public static class MovieInfoDetaiShow
	{
		public String movieName;
		public String tmplateType;
		public String movieId;
		public String releaseDate;
		public String movieType;
		public String jdPicAddr;
		public String movieInfo;
		public String cinemaCount;
		public String grade;
		public String actors;
		public String director;
		public String like;
		public String planCount;
		public String actMark;
		@Override
		public String toString()
		{
			return "ClassPojo [movieName = "+movieName+", tmplateType = "+tmplateType+", movieId = "+movieId+", releaseDate = "+releaseDate+", movieType = "+movieType+", jdPicAddr = "+jdPicAddr+", movieInfo = "+movieInfo+", cinemaCount = "+cinemaCount+", grade = "+grade+", actors = "+actors+", director = "+director+", like = "+like+", planCount = "+planCount+", actMark = "+actMark+"]";
		}
	}
	
	/**
	 * A returned model does not mean success: after a caught exception its req is null. A null
	 * xmlString throws from getBytes before any catch applies.
	 */
	public static MovieListModel parseXML(String xmlString) {
		MovieListModel model = new MovieListModel();
		// Built up while parsing but attached to the model only after both loops finish, so a
		// caught exception leaves nothing half-attached.
		Req req = null;
		Head head = null;
		Body body = null;
		MovieList movieList = null;
		List<MovieInfoDetaiShow> movieInfoDetaiShows = null;
		
		DocumentBuilderFactory builderFactory=DocumentBuilderFactory.newInstance();
		// keep external entities out of the parse
		try {
			// With both external entity kinds off, the parser does not fetch outside resources
			// named in the document; if the first call throws, the second is skipped and the catch
			// keeps the parser's defaults.
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// features not supported by this parser; it keeps its defaults
		}
		DocumentBuilder builder=null;
		try {
			builder = builderFactory.newDocumentBuilder();
			org.w3c.dom.Document doc = builder.parse(new ByteArrayInputStream(xmlString.getBytes()));
			// getElementsByTagName searches all descendants, so head and body need not be direct
			// children of the root; only the first match of each is read.
			Element rootElement = doc.getDocumentElement();

			// 解析Head
			Element headElement = (Element)rootElement.getElementsByTagName("head").item(0);
			req = new Req();
			head = new Head();
			// Precondition: the document has a head element; otherwise item(0) is null and this
			// call throws a NullPointerException that none of the catch blocks covers.
			NodeList headChildNodes = headElement.getChildNodes();
			// Direct children that are not elements, such as whitespace text between these tags,
			// are skipped.
			for (int i = 0; i < headChildNodes.getLength(); i++) {
				if (!(headChildNodes.item(i) instanceof Element)) {
					continue;
				}
				Element headchild = (Element) headChildNodes.item(i);
				String nodeNname = headchild.getNodeName();
				// A repeated tag overwrites the earlier value, so the last funcId, errCode or memo
				// child wins.
				if ("funcId".equals(nodeNname)) {
					head.funcId = headchild.getTextContent();
				} else if ("errCode".equals(nodeNname)) {
					head.errCode = headchild.getTextContent();
				} else if ("memo".equals(nodeNname)) {
					head.memo = headchild.getTextContent();
				}
			}

			// 解析MovieList
			Element bodyElement = (Element)rootElement.getElementsByTagName("body").item(0);
			// Only the first movieList under the first body is read; the same null precondition
			// holds for body and movieList.
			NodeList movieListNodes = bodyElement.getElementsByTagName("movieList");
			Element movieListElement = (Element)movieListNodes.item(0);
			NodeList movieListChildNodes = movieListElement.getChildNodes();
			
			body = new Body();
			movieList = new MovieList();
			movieInfoDetaiShows = new ArrayList<MovieInfoDetaiShow>();
			
			// Each direct element child of movieList becomes one entry, in document order, whatever
			// its tag name.
			for (int i = 0; i < movieListChildNodes.getLength(); i++) {
				if (!(movieListChildNodes.item(i) instanceof Element)) {
					continue;
				}
				Element movieInfo = (Element) movieListChildNodes.item(i);
				NodeList movieInfoChildNodes = movieInfo.getChildNodes();
				MovieInfoDetaiShow movieInfoItem = new MovieInfoDetaiShow();
				// Example: an entry with children movieId "7" and grade "8.5" yields movieId "7",
				// grade "8.5" and null in every other field.
				for (int j = 0; j < movieInfoChildNodes.getLength(); j++) {
					if (!(movieInfoChildNodes.item(j) instanceof Element)) {
						continue;
					}
					Element childNode = (Element) movieInfoChildNodes.item(j);
					String nodeName = childNode.getNodeName();
					// getTextContent joins the text of all descendants, so markup nested inside a
					// field tag is flattened into plain text.
					if ("movieId".equals(nodeName)) {
						movieInfoItem.movieId = childNode.getTextContent();
					} else if ("movieName".equals(nodeName)) {
						movieInfoItem.movieName = childNode.getTextContent();
					} else if ("tmplateType".equals(nodeName)) {
						movieInfoItem.tmplateType = childNode.getTextContent();
					} else if ("jdPicAddr".equals(nodeName)) {
						movieInfoItem.jdPicAddr = childNode.getTextContent();
					} else if ("director".equals(nodeName)) {
						movieInfoItem.director = childNode.getTextContent();
					} else if ("actors".equals(nodeName)) {
						movieInfoItem.actors = childNode.getTextContent();
					} else if ("movieType".equals(nodeName)) {
						movieInfoItem.movieType = childNode.getTextContent();
					} else if ("releaseDate".equals(nodeName)) {
						movieInfoItem.releaseDate = childNode.getTextContent();
					} else if ("cinemaCount".equals(nodeName)) {
						movieInfoItem.cinemaCount = childNode.getTextContent();
					} else if ("planCount".equals(nodeName)) {
						movieInfoItem.planCount = childNode.getTextContent();
					} else if ("movieInfo".equals(nodeName)) {
						movieInfoItem.movieInfo = childNode.getTextContent();
					} else if ("grade".equals(nodeName)) {
						movieInfoItem.grade = childNode.getTextContent();
					} else if ("like".equals(nodeName)) {
						movieInfoItem.like = childNode.getTextContent();
					} else if ("actMark".equals(nodeName)) {
						movieInfoItem.actMark = childNode.getTextContent();
					}
				}
				
				// An item is added even when none of its children matched a known tag, leaving all
				// its fields null.
				movieInfoDetaiShows.add(movieInfoItem);
			}

			// Attaching only after both loops complete means model.req is set only for a fully
			// parsed document.
			movieList.setMovieInfoDetaiShow(movieInfoDetaiShows);
			body.setMovieList(movieList);
			
			req.setHead(head);
			req.setBody(body);
			
			model.setReq(req);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return model;
	}

}
