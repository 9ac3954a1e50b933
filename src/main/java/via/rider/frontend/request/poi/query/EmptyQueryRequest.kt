/*
 * Marks a request body that has no fields at all.
 */
package via.rider.frontend.request.poi.query

import via.rider.infra.frontend.IBaseReq

class EmptyQueryRequest : IBaseReq
